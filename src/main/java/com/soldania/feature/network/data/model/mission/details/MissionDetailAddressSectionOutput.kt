/*
 * Pairs a section title with the address details shown under it. When parceled, the title string
 * comes first and is followed by the nested MissionDetailAddressOutput, written inline. CREATOR
 * reads the two back in the same order, so writeToParcel and createFromParcel must stay in step.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionDetailAddressSectionOutput(

    @FieldOverride(name = "title")
    val title: String = "",

    @FieldOverride(name = "data")
    val data: MissionDetailAddressOutput,

    ) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailAddressSectionOutput> = object : Parcelable.Creator<MissionDetailAddressSectionOutput> {

            override fun createFromParcel(source: Parcel) = with(source) {
                MissionDetailAddressSectionOutput(
                    title = readString()!!,
                    data = MissionDetailAddressOutput.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MissionDetailAddressSectionOutput?>(size)

        }
    }

    override fun describeContents() = 0

    /**
     * data writes its own fields directly after title, with no length or class header between
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        data.writeToParcel(dest, flags)
    }
}
