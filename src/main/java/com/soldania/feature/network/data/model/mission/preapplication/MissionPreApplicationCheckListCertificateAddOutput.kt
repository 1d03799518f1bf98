/*
 * Holds one certificate entry of the pre-application check list, with title, type, status, a list
 * of strings and a required flag, mapped from JSON by a generated Moshi adapter and made
 * parcelable for Android. writeToParcel and createFromParcel use the same positional order, so a
 * field that is added or moved must be changed in both.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionPreApplicationCheckListCertificateAddOutput(
    @FieldOverride(name = "title")
    val title: String,
    @FieldOverride(name = "type")
    val type: String,
    @FieldOverride(name = "status")
    val status: String,
    @FieldOverride(name = "suite")
    val suite: List<String>,
    @FieldOverride(name = "required")
    val required: Boolean
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(status)
        dest.writeStringList(suite)
        // The flag is stored as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (required) 1 else 0)
    }

    companion object {
        @JvmField val  CREATOR: Parcelable.Creator<MissionPreApplicationCheckListCertificateAddOutput> = object: Parcelable.Creator<MissionPreApplicationCheckListCertificateAddOutput> {
            override fun createFromParcel(parcel: Parcel): MissionPreApplicationCheckListCertificateAddOutput {
                // Arguments are read in the order writeToParcel wrote them; createStringArrayList
                // rebuilds the writeStringList output, and the !! calls hold because none of these
                // values is null when written.
                return MissionPreApplicationCheckListCertificateAddOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int):
                Array<MissionPreApplicationCheckListCertificateAddOutput?> = kotlin.arrayOfNulls(size)
        }
    }
}
