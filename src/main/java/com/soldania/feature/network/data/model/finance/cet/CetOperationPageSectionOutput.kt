/*
 * Holds one titled section of operations, read from JSON through its Moshi adapter and passed
 * between Android components as a Parcelable. The section is written to a Parcel as its title,
 * then a count, then each operation. The private Parcel constructor reads them back in that same
 * order.
 */
package com.soldania.feature.network.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CetOperationPageSectionOutput(
    @Json(name = "sectionTitle")
    val sectionTitle: String = "",
    @Json(name = "sectionContent")
    val sectionContent: List<CetOperationOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Reads the title, then a count n, then n operations through CetOperationOutput.CREATOR; a
     * null title in the parcel throws on the non-null assertion.
     */
    private constructor(`in`: Parcel) : this(sectionTitle = `in`.readString()!!, sectionContent = List(`in`.readInt()) { CetOperationOutput.CREATOR.createFromParcel(`in`) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.sectionTitle)
        dest.writeInt(this.sectionContent.size)
        this.sectionContent.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<CetOperationPageSectionOutput> =
            object : Creator<CetOperationPageSectionOutput> {
                override fun createFromParcel(source: Parcel): CetOperationPageSectionOutput {
                    return CetOperationPageSectionOutput(source)
                }

                override fun newArray(size: Int): Array<CetOperationPageSectionOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
