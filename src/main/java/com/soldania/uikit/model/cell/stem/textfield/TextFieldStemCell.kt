package com.soldania.uikit.model.cell.stem.textfield

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.uimodel.EditableFieldModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption
import identity.Identifiable
import identity.IdDelegates

/**
 * [TextFieldStemCell] represents a single row item on a screen.
 *
 * @property text Content text to be displayed.
 * @property label Label of the text field.
 * @property textFieldLineLimits Manages the line limits of the field.
 * @property keyboardOptions Keyboard options of the text field.
 * @property setTextMarquee If true, text will be set marquee.
 * @property isEnabled If false, text field will be non-editable.
 * @property leadingIcon Leading [ImageData] that will be placed to the start of the text.
 * @property trailingIcon Trailing [ImageData] that will be placed to the end of the text.
 * @property enableTrailingIcon Whether the trailing icon is enabled.
 * @property forceHideTrailingIconWhenEmpty If true, the trailing icon will be hidden while the text is empty.
 * @property forceClearText If true, the text will be cleared forcefully.
 * @property themeTintTrailingIcon [ThemeColor] used to tint the trailing icon.
 * @property useClearIcon If true, a clear icon will be used as trailing icon.
 * @property maxCharacter Maximum accepted character limit of the text field.
 * @property helperText Text to set as helper text.
 * @property errorText Text to set as error text.
 * @property forceErrorWhenTextEmpty If true, the error will be shown when the text is empty.
 * @property isOutlined If true, the text field will be shown with outlined style.
 * @property forceOpenKeyboard If true, keyboard will be opened forcefully.
 *
 */
data class TextFieldStemCell(
    private val text: CharSequence,
    private val label: CharSequence,
    private val textFieldLineLimits: TextFieldLineLimitsOption = TextFieldLineLimitsOption.SingleLine,
    private val keyboardOptions: TextFieldKeyboardOptions = TextFieldKeyboardOptions(),
    private val setTextMarquee: Boolean = false,
    override val isEnabled: Boolean = true,
    private val leadingIcon: ImageData? = null,
    private val trailingIcon: ImageData? = null,
    private val enableTrailingIcon: Boolean = true,
    private val forceHideTrailingIconWhenEmpty: Boolean = false,
    private val forceClearText: Boolean = false,
    private val themeTintTrailingIcon: ThemeColor? = null,
    private val useClearIcon: Boolean = false,
    private val maxCharacter: Int? = null,
    private val helperText: CharSequence? = null,
    private val errorText: CharSequence? = null,
    private val forceErrorWhenTextEmpty: Boolean = false,
    private val isOutlined: Boolean = false,
    private val forceOpenKeyboard: Boolean = false,

    private val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), EditableFieldModel, Parcelable {

    /**
     * The id comes from the first of: an Identifiable payload, a non-zero resId (0 counts as
     * unset), or else the text. Two cells with the same text and neither of the first two
     * therefore share an id.
     */
    override val id: String by (payload as? Identifiable)?.let { IdDelegates.fromId(it) }
        ?: indent.takeIf { it != 0 }?.let { IdDelegates.fromPayload(it) }
        ?: IdDelegates.fromPayload(text)

    override fun getText(): CharSequence = text

    override fun getDescription(): CharSequence = label

    override fun getKeyboardOptions(): TextFieldKeyboardOptions = keyboardOptions

    override fun getMaxLength(): Int? = maxCharacter

    override fun getHint(): CharSequence? = errorText

    override fun getText3(): CharSequence? = helperText

    override fun getThemeColor(): ThemeColor? = themeTintTrailingIcon

    override fun getIcon(): ImageData? = leadingIcon

    override fun getTrailingIcon(): ImageData? = trailingIcon

    override fun isVisible(): Boolean = setTextMarquee

    override fun isEditable(): Boolean = isOutlined

    override fun isFocusable(): Boolean = forceClearText

    override fun isAutoCorrectEnabled(): Boolean = enableTrailingIcon

    override fun isMultiline(): Boolean = forceHideTrailingIconWhenEmpty

    override fun isClearable(): Boolean = forceOpenKeyboard

    override fun getLineLimits(): TextFieldLineLimitsOption = textFieldLineLimits

    override val indent: Int get() = resId

    override fun isRequired(): Boolean = useClearIcon

    override fun isErrorForcedWhenEmpty(): Boolean = forceErrorWhenTextEmpty

    override val isChecked: Boolean? get() = null

    override fun getLinks(): LabelLinks? = null

    override fun getInputText(): CharSequence = text

    override fun describeContents(): Int = 0

    /**
     * Write order is the wire format: createFromParcel reads arguments positionally, so any field
     * added, removed or moved here must change there in the same position. Booleans go out as int
     * 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, parcel, flags)
        TextUtils.writeToParcel(label, parcel, flags)
        parcel.writeParcelable(textFieldLineLimits, flags)
        keyboardOptions.writeToParcel(parcel, flags)
        parcel.writeInt(if (setTextMarquee) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeParcelable(leadingIcon, flags)
        parcel.writeParcelable(trailingIcon, flags)
        parcel.writeInt(if (enableTrailingIcon) 1 else 0)
        parcel.writeInt(if (forceHideTrailingIconWhenEmpty) 1 else 0)
        parcel.writeInt(if (forceClearText) 1 else 0)
        // A presence flag comes first, so null is read back without consuming a name. The enum is
        // stored by name and restored with valueOf, which throws on a name the enum lacks.
        if (themeTintTrailingIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(themeTintTrailingIcon.name)
        }
        parcel.writeInt(if (useClearIcon) 1 else 0)
        // The flag keeps null apart from a real limit of 0. For example, null writes one int (0),
        // while 30 writes two (1, 30).
        if (maxCharacter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxCharacter)
        }
        // TextUtils writes a null CharSequence so that CHAR_SEQUENCE_CREATOR reads it back as
        // null, so no extra flag is needed here.
        TextUtils.writeToParcel(helperText, parcel, flags)
        TextUtils.writeToParcel(errorText, parcel, flags)
        parcel.writeInt(if (forceErrorWhenTextEmpty) 1 else 0)
        parcel.writeInt(if (isOutlined) 1 else 0)
        parcel.writeInt(if (forceOpenKeyboard) 1 else 0)
        // Always written, including 0, so the id rule above gives the same result after
        // unparceling.
        parcel.writeInt(resId)
        parcel.writeParcelable(payload, flags)
        // Same presence-flag scheme as above. The info is written inline through its own
        // writeToParcel, and read back with its CREATOR.
        if (accessibilityInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accessibilityInfo.writeToParcel(parcel, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<TextFieldStemCell> {
        /**
         * Arguments follow the constructor order, which matches writeToParcel's order. Booleans
         * are true for any non-zero int, and each "0 then null" read consumes the presence flag
         * before the value.
         */
        override fun createFromParcel(parcel: Parcel) = TextFieldStemCell(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readParcelable(TextFieldStemCell::class.java.classLoader)!!,
                TextFieldKeyboardOptions.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(TextFieldStemCell::class.java.classLoader),
                parcel.readParcelable(TextFieldStemCell::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ThemeColor.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(TextFieldStemCell::class.java.classLoader),
                if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TextFieldStemCell?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextFieldStemCell> = ParcelCreator()
    }
}
