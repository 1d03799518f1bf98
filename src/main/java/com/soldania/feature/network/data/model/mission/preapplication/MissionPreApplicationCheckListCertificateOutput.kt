/*
 * Holds a single certificate title from the network and writes it to, and reads it back from, an
 * Android Parcel as one string.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionPreApplicationCheckListCertificateOutput(
    @FieldOverride(name = "title")
    val title: String
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    companion object CREATOR: Parcelable.Creator<MissionPreApplicationCheckListCertificateOutput> {
        override fun createFromParcel(parcel: Parcel): MissionPreApplicationCheckListCertificateOutput {
            return MissionPreApplicationCheckListCertificateOutput(
                title = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MissionPreApplicationCheckListCertificateOutput?> {
            return arrayOfNulls(size)
        }

    }
}
