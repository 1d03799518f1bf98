/*
 * Carries a list of certificate-add outputs and lets Android pass it between components as a
 * Parcelable. The parcel holds a count followed by each element in order, and CREATOR reads them
 * back in that same order.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionPreApplicationCheckListCertificateAddPageOutput(
    @FieldOverride(name = "list")
    val list: List<MissionPreApplicationCheckListCertificateAddOutput>
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the list is parcelled; the count comes first so createFromParcel knows how many
        // elements follow, and an empty list writes just 0.
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR: Parcelable.Creator<MissionPreApplicationCheckListCertificateAddPageOutput> {
        override fun createFromParcel(parcel: Parcel): MissionPreApplicationCheckListCertificateAddPageOutput {
            val size = parcel.readInt()

            val list = ArrayList<MissionPreApplicationCheckListCertificateAddOutput>(size)
            // Each element must read exactly what its own writeToParcel wrote, or later elements
            // start at the wrong position.
            repeat(size) {
                list.add(MissionPreApplicationCheckListCertificateAddOutput.CREATOR.createFromParcel(parcel))
            }

            return MissionPreApplicationCheckListCertificateAddPageOutput(
                list = list
            )
        }

        override fun newArray(size: Int): Array<MissionPreApplicationCheckListCertificateAddPageOutput?> {
            return arrayOfNulls(size)
        }

    }
}
