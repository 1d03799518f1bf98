/*
 * Models a dropdown field whose choices are DropdownMenuItem entries, along with its text, a
 * leading icon, an enabled flag, a marquee flag, a resource id, a payload and accessibility info.
 * ListItemModel reads the text, icon and items through getters. writeToParcel and the private
 * Parcel constructor move the fields in one shared order, and the companion object acts as the
 * CREATOR.
 */
package com.soldania.uikit.model.cell.stem.textfield

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.textfield.DropdownMenuItem
import identity.Identifiable
import identity.fromId
import identity.fromPayload
import app.ui.row.AbstractRowItem
import app.uimodel.ListItemModel

data class TextFieldDropdownWithListStemCell(
    private val text: CharSequence,
    override val isEnabled: Boolean = true,
    val leadingIcon: ImageData? = null,
    val dropdownMenuItems: List<DropdownMenuItem>,
    val setTextMarquee: Boolean = false,
    val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), ListItemModel, Parcelable {

    /**
     * Arguments are read by position in constructor order, so the menu items are read between the
     * leading icon and the marquee flag, just as they are written.
     */
    private constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readParcelable(TextFieldDropdownWithListStemCell::class.java.classLoader),
        parcel.let {
            // The count written by writeToParcel decides how many items to read. A count of 0
            // yields an empty list.
            val size = it.readInt()
            val list = ArrayList<DropdownMenuItem>(size)
            for (int in 0 until size) {
                // Items were written with their own writeToParcel and no class name, so
                // DropdownMenuItem.CREATOR reads them directly.
                list.add(DropdownMenuItem.CREATOR.createFromParcel(it))
            }
            list
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readParcelable(TextFieldDropdownWithListStemCell::class.java.classLoader),
        parcel.let {
            // 0 means no accessibility block was written.
            if (it.readInt() == 0) {
                null
            } else {
                RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
            }
        },
    )

    // Identifiable payload first, then the resource id, then the text
    override val id: String by when (payload) {
        is Identifiable -> fromId(payload as Identifiable)
        else -> {
            // A resId of 0 means none, so the id falls back to the text.
            when (resId) {
                0 -> fromPayload(text)
                else -> fromPayload(resId)
            }
        }
    }

    // The list as ListItemModel shows it: its text, leading icon and items, always visible.
    override fun getText(): CharSequence = text

    override fun getIcon(): ImageData? = leadingIcon

    /**
     * The menu items are exposed as an untyped list.
     */
    override fun getItems(): List<*> = dropdownMenuItems

    override fun isVisible(): Boolean = true

    /**
     * The dropdown has no checked state.
     */
    override val isChecked: Boolean? get() = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeParcelable(leadingIcon, flags)
        dest.writeInt(dropdownMenuItems.size)
        // Each item writes its fields inline, after the size written just above.
        dropdownMenuItems.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (setTextMarquee) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // A 1 followed by the info block, or a lone 0 when there is no info.
        accessibilityInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run { dest.writeInt(0) }
    }

    companion object CREATOR : Parcelable.Creator<TextFieldDropdownWithListStemCell> {
        override fun createFromParcel(parcel: Parcel): TextFieldDropdownWithListStemCell {
            return TextFieldDropdownWithListStemCell(parcel)
        }

        override fun newArray(size: Int): Array<TextFieldDropdownWithListStemCell?> {
            return arrayOfNulls(size)
        }
    }
}
