/*
 * Describes a card subtitle cell with text, description, icon and tint, chip text and colors, a
 * tag flag, optional progress, a theme, custom state ints and click and enable flags, and gives it
 * a string id and Parcel support. The id is picked once at construction through idDelegate, and
 * the id property reads through it. writeToParcel and CREATOR.createFromParcel walk the same field
 * sequence. Nullable scalars carry a 0 or 1 presence int and the list carries a leading count.
 * Nested parcelables such as the icon, tints and payload go through writeParcelable and
 * readParcelable with this class's loader.
 */
package com.soldania.uikit.model.cell.stem.card

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import base.BaseStemCell
import cell.IdentifiableCell
import identity.ValueHolder
import identity.holderIdProperty
import identity.idProperty
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.card.UiCardCellTheme

data class UiCardSubtitleStemCell(
    override val text: CharSequence,
    override val description: CharSequence,
    override val icon: ImageData?,
    override val iconTint: ColorStateList? = null,
    override val chipText: CharSequence,
    override val chipBackgroundColor: ColorStateList? = null,
    private val chipThemeColor: ThemeColor? = null,
    override val isTag: Boolean = false,
    override val progress: Int?,
    override val theme: UiCardCellTheme,
    override val hasAction: Boolean = true,
    override val customState: List<Int> = listOf(),
    override val isClickable: Boolean = false,
    override val isEnabled: Boolean = true,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : BaseStemCell(), IdentifiableCell, Parcelable {

    // The id comes from the payload when it carries one, otherwise from resId, otherwise from text.
    private val idDelegate = when {
        // A ValueHolder payload wins even when resId is nonzero. With a non-ValueHolder payload
        // and resId 42, the resId branch is taken. With resId 0, the id falls through to text.
        payload is ValueHolder -> payload.holderIdProperty()
        resId != 0 -> resId.idProperty()
        else -> text.idProperty()
    }

    /**
     * Because id is declared in the body and not in the constructor, the generated equals and
     * hashCode ignore it; copy goes through the constructor, so the delegate is chosen again from
     * the new values.
     */
    override val id: String by idDelegate

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        TextUtils.writeToParcel(text, this, flags)
        TextUtils.writeToParcel(description, this, flags)
        writeParcelable(icon, flags)
        writeParcelable(iconTint, flags)
        TextUtils.writeToParcel(chipText, this, flags)
        writeParcelable(chipBackgroundColor, flags)
        // chipThemeColor travels as a presence int and then its enum constant name, so a renamed
        // ThemeColor constant fails in valueOf when the parcel is read back.
        if (chipThemeColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(chipThemeColor.name)
        }
        writeInt(if (isTag) 1 else 0)
        // The leading flag keeps null apart from zero: progress 0 writes 1 then 0, while null
        // writes only 0.
        if (progress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(progress)
        }
        // theme has a non-null type, so it is written inline with no presence flag, and
        // UiCardCellTheme.CREATOR reads it unconditionally.
        theme.writeToParcel(this, flags)
        writeInt(if (hasAction) 1 else 0)
        // The list goes as a count followed by each int; for [3, 7] the ints are 2, 3, 7, and the
        // reader sizes its ArrayList from that count.
        writeInt(customState.size)
        customState.forEach { writeInt(it) }
        writeInt(if (isClickable) 1 else 0)
        writeInt(if (isEnabled) 1 else 0)
        writeInt(resId)
        writeParcelable(payload, flags)
        if (accessibilityInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            accessibilityInfo.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiCardSubtitleStemCell> {
            override fun createFromParcel(parcel: Parcel): UiCardSubtitleStemCell = with(parcel) {
                UiCardSubtitleStemCell(
                    text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    icon = readParcelable(UiCardSubtitleStemCell::class.java.classLoader),
                    iconTint = readParcelable(UiCardSubtitleStemCell::class.java.classLoader),
                    chipText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    chipBackgroundColor = readParcelable(UiCardSubtitleStemCell::class.java.classLoader),
                    chipThemeColor = if (readInt() == 0) null else ThemeColor.valueOf(readString()!!),
                    isTag = readInt() != 0,
                    progress = if (readInt() == 0) null else readInt(),
                    theme = UiCardCellTheme.CREATOR.createFromParcel(this),
                    hasAction = readInt() != 0,
                    customState = readInt().let { numCuto ->
                        with(ArrayList<Int>(numCuto)) {
                            repeat(numCuto) { _ -> add(readInt()) }
                            this
                        }
                    },
                    isClickable = readInt() != 0,
                    isEnabled = readInt() != 0,
                    resId = readInt(),
                    payload = readParcelable(UiCardSubtitleStemCell::class.java.classLoader),
                    accessibilityInfo = if (readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(this),
                )
            }

            override fun newArray(size: Int): Array<UiCardSubtitleStemCell?> = Array(size) { null }
        }
    }
}
