package com.soldania.core.data.model.finance.fenravan

import android.os.Parcel
import android.os.Parcelable

data class FenraVanPage(
    val title: String,
    val header: FenraVanPageHeader,
    val sections: List<FenraVanPageSection>,
) : Parcelable {
    /**
     * The read order mirrors writeToParcel. A null title throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        FenraVanPageHeader.CREATOR.createFromParcel(parcel),
        ArrayList(parcel.readInt().let {
            List(it) {
                FenraVanPageSection.CREATOR.createFromParcel(parcel)
            }
        })
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        header.writeToParcel(parcel, flags)
        // The count goes before the sections so the reader knows how many to read back. A count of
        // 0 yields an empty list.
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FenraVanPage> {
        override fun createFromParcel(parcel: Parcel): FenraVanPage {
            return FenraVanPage(parcel)
        }

        override fun newArray(size: Int): Array<FenraVanPage?> {
            return arrayOfNulls(size)
        }
    }
}
