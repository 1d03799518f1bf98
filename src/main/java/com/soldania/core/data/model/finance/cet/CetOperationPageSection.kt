/*
 * Groups operations under a titled section and parcels it by hand as id, title, a count and then
 * each operation through CetOperation's own writer. The Parcel constructor reads back the same
 * sequence.
 */
package com.soldania.core.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class CetOperationPageSection(
    override val id: String,
    val title: String,
    val content: List<CetOperation>,
) : Identifiable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<CetOperation>().also { list ->
            repeat(parcel.readInt()) {
                // Each nested operation reads its own fields from the shared parcel, so the count
                // read above must equal the number of operations written.
                list.add(CetOperation.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(title)
        writeInt(content.size)
        content.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CetOperationPageSection> {
        override fun createFromParcel(parcel: Parcel) = CetOperationPageSection(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CetOperationPageSection>(size)
    }
}
