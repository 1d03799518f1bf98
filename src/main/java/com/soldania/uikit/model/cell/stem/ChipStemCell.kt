/*
 * Models a single chip row item that can be passed between Android components as a Parcelable:
 * text, optional colors and icon, custom state numbers, four flags, a resource id, an optional
 * payload and accessibility info. Being a data class, it gets equals, hashCode and copy from its
 * constructor values. Serialization is positional, with no field names in the parcel, so the
 * companion CREATOR must read values in exactly the order writeToParcel writes them. Nullable
 * theme color and accessibility info are each preceded by a 0/1 int marker, and the custom state
 * list is preceded by its size.
 */
package com.soldania.uikit.model.cell.stem

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.ChatCategoryCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import identity.Identifiable
import identity.IdDelegates
import identity.fromPayload as payload

/**
 * Defines one chip inside a stem
 */
data class ChipStemCell(
    override val chipText: CharSequence,
        override val chipBackgroundColor: ColorStateList? = null,
        override val chipThemeColor: ThemeColor? = null,
        override val chipIcon: ImageData? = null,
        override val customState: List<Number> = emptyList(),
        override val isTag: Boolean = false,
        override val isClickable: Boolean = true,
        override val isEnabled: Boolean = true,
        override val isChecked: Boolean = false,
        override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), ChatCategoryCell, Parcelable {

    // Identified by the payload when it is identifiable, else by the resource id, else by the chip text
    override val id: String by when (payload) {
        is Identifiable -> IdDelegates.fromId(payload)
        else -> when {
            // `payload(...)` here means identity.fromPayload, which is imported under the alias
            // payload and so shares its name with the payload property.
            resId != 0 -> payload(resId)
            else -> payload(chipText)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChipStemCell> {
            // The positional arguments follow the constructor order up to resId, which matches the
            // write order, so reordering either side shifts every later value. For example, custom
            // state [3, 7] arrives as the ints 2, 3, 7, and List(2) then reads the next two ints.
            override fun createFromParcel(parcel: Parcel): ChipStemCell {
                return ChipStemCell(
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(ChipStemCell::class.java.classLoader),
                    when (parcel.readInt()) {
                        // A 0 marker means no theme color was written. Any other marker means the
                        // enum name follows, and valueOf throws IllegalArgumentException if that
                        // name no longer exists in ThemeColor.
                        0 -> null
                        else -> ThemeColor.valueOf(parcel.readString()!!)
                    },
                    parcel.readParcelable(ChipStemCell::class.java.classLoader),
                    List(parcel.readInt()) { parcel.readInt() },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    payload = parcel.readParcelable(ChipStemCell::class.java.classLoader),
                    accessibilityInfo = if (parcel.readInt() != 0) RowBasicAccessibilityInfo.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ChipStemCell?>(size)
        }
    }

    /**
     * Returns 0 because nothing written here is flagged as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            TextUtils.writeToParcel(chipText, this, flags)
            writeParcelable(chipBackgroundColor, flags)
            // Writes a 1 followed by the enum name when a theme color is set, or just a 0 when it
            // is null, matching the marker check in createFromParcel.
            chipThemeColor?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeParcelable(chipIcon, flags)
            writeInt(customState.size)
            // Each Number is narrowed with toInt, so a Double 2.7 comes back as the Int 2 and a
            // Long beyond the Int range wraps around.
            customState.forEach { dest.writeInt(it.toInt()) }
            writeInt(if (isTag) 1 else 0)
            writeInt(if (isClickable) 1 else 0)
            writeInt(if (isEnabled) 1 else 0)
            writeInt(if (isChecked) 1 else 0)
            writeInt(resId)
            writeParcelable(payload, flags)
            // The marker lets the reader skip RowBasicAccessibilityInfo.CREATOR when it reads 0.
            // The info writes its own fields directly after the 1.
            if (accessibilityInfo == null) dest.writeInt(0) else {
                dest.writeInt(1)
                accessibilityInfo.writeToParcel(dest, flags)
            }
        }
    }
}
