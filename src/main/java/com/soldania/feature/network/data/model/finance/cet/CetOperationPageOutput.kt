/*
 * Models a page made of CetOperationPageSectionOutput sections, empty by default. It parcels them
 * as a count followed by each section written through that section's own writeToParcel.
 */
package com.soldania.feature.network.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
class CetOperationPageOutput(
    @FieldOverride(name = "sections")
    val sections: List<CetOperationPageSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sections.size)
        for (item in sections) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CetOperationPageOutput> =
            (object : Parcelable.Creator<CetOperationPageOutput> {
                // Reads the count first, then calls the section CREATOR that many times, so this
                // order must mirror writeToParcel; a count of zero yields an empty list.
                override fun createFromParcel(parcel: Parcel): CetOperationPageOutput =
                    CetOperationPageOutput(
                        List(parcel.readInt()) { CetOperationPageSectionOutput.CREATOR.createFromParcel(parcel) }
                    )

                override fun newArray(size: Int): Array<CetOperationPageOutput?> = arrayOfNulls(size)
            })
    }
}
