/*
 * Models a text field row in dropdown style: text, label, line limits, keyboard options, leading
 * and trailing icons with a tint, helper and error text, several display flags and accessibility
 * info. EditableFieldBase reads these through getters, several of which map onto fields with other
 * names. The cell crosses a Parcel through writeToParcel and the private Parcel constructor, whose
 * positional reads must follow the write order. The companion object is itself the CREATOR.
 */
package com.soldania.uikit.model.cell.stem.textfield

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption
import identity.Identifiable
import identity.fromId
import identity.fromPayload
import app.ui.row.AbstractRowItem
import app.uimodel.EditableFieldBase

data class TextFieldDropdownStemCell(
    private val text: CharSequence,
    val label: CharSequence,
    val textFieldLineLimits: TextFieldLineLimitsOption = TextFieldLineLimitsOption.SingleLine,
    private val keyboardOptions: TextFieldKeyboardOptions = TextFieldKeyboardOptions(),
    val setTextMarquee: Boolean = false,
    override val isEnabled: Boolean = true,
    val leadingIcon: ImageData? = null,
    private val trailingIcon: ImageData? = null,
    val enableTrailingIcon: Boolean = true,
    val forceHideTrailingIconWhenEmpty: Boolean = false,
    val themeTintTrailingIcon: ThemeColor? = null,
    val useClearIcon: Boolean = false,
    val helperText: CharSequence? = null,
    val errorText: CharSequence? = null,
    val forceErrorWhenTextEmpty: Boolean = false,
    val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), EditableFieldBase, Parcelable {

    /**
     * Each read fills the parameter at the same position. The line limits are read with
     * readParcelable and forced non-null, matching the non-null value writeToParcel always writes.
     * The theme color and accessibility info are read only when their flag is nonzero.
     */
    private constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readParcelable(TextFieldDropdownStemCell::class.java.classLoader)!!,
        TextFieldKeyboardOptions.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable(TextFieldDropdownStemCell::class.java.classLoader),
        parcel.readParcelable(TextFieldDropdownStemCell::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { ThemeColor.valueOf(parcel.readString()!!) },
        parcel.readInt() != 0,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readParcelable(TextFieldDropdownStemCell::class.java.classLoader),
        parcel.readInt().takeIf { it != 0 }?.let { RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel) },
    )

    // Identifiable payload first, then the resource id, then the text
    override val id: String by when (payload) {
        is Identifiable -> fromId(payload as Identifiable)
        else -> {
            // A resId of 0 means none, so the field's text, not its label, becomes the last
            // fallback.
            when (resId) {
                0 -> fromPayload(text)
                else -> fromPayload(resId)
            }
        }
    }

    // The field as EditableFieldBase shows it: its text under its label, the helper text as hint,
    // required when an empty text is an error.
    override fun getText(): CharSequence = text

    /**
     * The input text and the displayed text are the same value.
     */
    override fun getInputText(): CharSequence = text

    override fun getDescription(): CharSequence = label

    /**
     * This field never carries label links.
     */
    override fun getLinks(): LabelLinks? = null

    override fun getHint(): CharSequence? = helperText

    /**
     * Any line limit other than SingleLine counts as multiline.
     */
    override fun isMultiline(): Boolean = textFieldLineLimits != TextFieldLineLimitsOption.SingleLine

    override fun getLineLimits(): TextFieldLineLimitsOption = textFieldLineLimits

    override fun getKeyboardOptions(): TextFieldKeyboardOptions = keyboardOptions

    override fun getIcon(): ImageData? = leadingIcon

    override fun getTrailingIcon(): ImageData? = trailingIcon

    /**
     * The theme color reported is the tint meant for the trailing icon.
     */
    override fun getThemeColor(): ThemeColor? = themeTintTrailingIcon

    /**
     * Required is the same flag that forces an error on empty text.
     */
    override fun isRequired(): Boolean = forceErrorWhenTextEmpty

    /**
     * The field always reports itself as visible.
     */
    override fun isVisible(): Boolean = true

    /**
     * A text field has no checked state, so this is null.
     */
    override val isChecked: Boolean? get() = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, dest, flags)
        TextUtils.writeToParcel(label, dest, flags)
        dest.writeParcelable(textFieldLineLimits, flags)
        keyboardOptions.writeToParcel(dest, flags)
        dest.writeInt(if (setTextMarquee) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeParcelable(leadingIcon, flags)
        dest.writeParcelable(trailingIcon, flags)
        dest.writeInt(if (enableTrailingIcon) 1 else 0)
        dest.writeInt(if (forceHideTrailingIconWhenEmpty) 1 else 0)
        // Writes a flag and then the enum name. The reader checks the flag with takeIf before
        // calling valueOf.
        themeTintTrailingIcon?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: kotlin.run { dest.writeInt(0) }
        dest.writeInt(if (useClearIcon) 1 else 0)
        // TextUtils records whether each CharSequence is null, so null helper or error text needs
        // no extra flag.
        TextUtils.writeToParcel(helperText, dest, flags)
        TextUtils.writeToParcel(errorText, dest, flags)
        dest.writeInt(if (forceErrorWhenTextEmpty) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // A 1 followed by the info block, or a lone 0 when there is no info.
        accessibilityInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run { dest.writeInt(0) }
    }

    /**
     * A companion object named CREATOR becomes a static field of that name, so it serves as the
     * Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<TextFieldDropdownStemCell> {
        override fun createFromParcel(parcel: Parcel): TextFieldDropdownStemCell {
            return TextFieldDropdownStemCell(parcel)
        }

        override fun newArray(size: Int): Array<TextFieldDropdownStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
