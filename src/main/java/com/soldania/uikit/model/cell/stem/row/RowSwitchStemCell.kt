/*
 * Models a switch row: label, optional label links, a picto icon with tint, visibility and badge,
 * a theme color, checked and border flags, an action icon and accessibility info, and carries it
 * through a Parcel. RowCell reads the private isClickable and customState through isExpandable and
 * subItems. CREATOR passes its reads to the constructor by position, so their order must match
 * both the parameter order and the write order in writeToParcel. Nullable values that are not
 * Parcelable are preceded by a 0 or 1 flag.
 */
package com.soldania.uikit.model.cell.stem.row

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import identity.Identifiable
import identity.fromId as identifiableId
import identity.fromPayload as valueId
import rowcell.RowCell
import app.ui.row.AbstractRowItem

/**
 * Two defaults depend on earlier parameters: pictoVisible is true only when a pictoIcon is given,
 * and isClickable is true only when an actionIcon is given, unless the caller passes them.
 */
data class RowSwitchStemCell(
        override val label: CharSequence,
        override val sublabel: CharSequence? = null,
        override val labelLinks: LabelLinks? = null,
        override val pictoIcon: ImageData? = null,
        override val pictoIconTint: ColorStateList? = null,
        override val pictoVisible: Boolean = pictoIcon != null,
        override val pictoBadge: Int? = null,
        override val themeColor: ThemeColor? = null,
        override val isChecked: Boolean,
        override val hasBorder: Boolean = false,
        override val actionIcon: ImageData? = null,
        private val customState: List<Number> = emptyList(),
        private val isClickable: Boolean = (actionIcon != null),
        override val isEnabled: Boolean = true,
        override val resId: Int = 0,
        override val payload: Parcelable? = null,
        override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), RowCell, Parcelable {
    // The id comes from an identifiable payload, else from the resource id, else from the label.
    override val id: String by when (payload) {
        is Identifiable -> identifiableId(payload)
        else -> when {
            // A resId of 0 counts as no resource id, so the label is the last fallback.
            resId != 0 -> valueId(resId)
            else -> valueId(label)
        }
    }
    /**
     * The row is expandable exactly when it is clickable, which by default means when an
     * actionIcon is set.
     */
    override val isExpandable: Boolean
        get() = isClickable
    /**
     * The custom state numbers are exposed unchanged as sub items.
     */
    override val subItems: List<Number>
        get() = customState

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RowSwitchStemCell> = object : Parcelable.Creator<RowSwitchStemCell> {
            // Each read fills the constructor parameter at the same position, so moving a
            // parameter or a write without moving the matching read shifts every field after it.
            override fun createFromParcel(source: Parcel): RowSwitchStemCell = RowSwitchStemCell(
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else LabelLinks.CREATOR.createFromParcel(source),
                    source.readParcelable<ImageData>(RowSwitchStemCell::class.java.classLoader),
                    source.readParcelable<ColorStateList>(RowSwitchStemCell::class.java.classLoader),
                    source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else ThemeColor.valueOf(source.readString()!!),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readParcelable<ImageData>(RowSwitchStemCell::class.java.classLoader),
                    source.readInt().let { size ->
                        ArrayList<Number>(size).apply {
                            // Reads exactly size ints into a list sized up front. Values were
                            // written with toInt, so they all return as Int.
                            repeat(size) {
                                add(source.readInt())
                            }
                        }
                    },
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readParcelable<Parcelable>(RowSwitchStemCell::class.java.classLoader),
                    if (source.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<RowSwitchStemCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        TextUtils.writeToParcel(label, this, flags)
        TextUtils.writeToParcel(sublabel, this, flags)
        // Writes a flag, then the links' own fields. Null writes only the 0.
        if (labelLinks == null) {
            writeInt(0)
        } else {
            writeInt(1)
            labelLinks.writeToParcel(this, flags)
        }
        writeParcelable(pictoIcon, flags)
        writeParcelable(pictoIconTint, flags)
        writeInt(if (pictoVisible) 1 else 0)
        // writeInt cannot carry null, so a flag comes first. For example, a badge of 5 writes 1
        // then 5, and no badge writes only 0.
        if (pictoBadge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pictoBadge)
        }
        // The theme color travels as its enum constant name and is restored with valueOf, which
        // throws if no constant has that name.
        if (themeColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(themeColor.name)
        }
        writeInt(if (isChecked) 1 else 0)
        writeInt(if (hasBorder) 1 else 0)
        writeParcelable(actionIcon, flags)
        // Writes the count, then each number as an int, matching the repeat loop in CREATOR.
        writeInt(customState.size)
        customState.forEach { writeInt(it.toInt()) }
        writeInt(if (isClickable) 1 else 0)
        writeInt(if (isEnabled) 1 else 0)
        writeInt(resId)
        writeParcelable(payload, flags)
        // The flag tells CREATOR whether to read an accessibility block.
        if (accessibilityInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            accessibilityInfo.writeToParcel(this, flags)
        }
    }
}
