/*
 * Describes a confirmation with a title, subtitle, hasRib flag, content entries and blocks, and
 * parcels them by hand in a fixed order that the Parcel constructor mirrors. Each list is written
 * as its size followed by its items, which serialize themselves on the same parcel.
 */
package com.soldania.core.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import kotlinx.parcelize.parcelableCreator

data class CetPageConfirmation(
    val title: String,
    val subtitle: String,
    val hasRib: Boolean,
    val content: List<CetPageConfirmationContent>,
    val blocs: List<DSBlocInfo>,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        ArrayList<CetPageConfirmationContent>().also { list ->
            repeat(parcel.readInt()) { list.add(parcelableCreator<CetPageConfirmationContent>().createFromParcel(parcel)) }
        },
        ArrayList<DSBlocInfo>().also { list ->
            repeat(parcel.readInt()) { list.add(DSBlocInfo.CREATOR.createFromParcel(parcel)) }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(subtitle)
        writeInt(if (hasRib) 1 else 0)
        writeInt(content.size)
        content.forEach { it.writeToParcel(this, flags) }
        writeInt(blocs.size)
        blocs.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CetPageConfirmation> {
        override fun createFromParcel(parcel: Parcel) = CetPageConfirmation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CetPageConfirmation>(size)
    }
}
