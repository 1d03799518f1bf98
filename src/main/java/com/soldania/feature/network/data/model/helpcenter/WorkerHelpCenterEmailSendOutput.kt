/*
 * Holds the result of sending a help center email: an hours text and an integer SLA, both required
 * with no defaults. It can travel through an Android Parcel. The fields are written and read in
 * the same order, hours then slaInHours, so the two sides must change together.
 */
package com.soldania.feature.network.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Help center email send output model
 *
 * @property [hours] hours as text
 * @property [slaInHours] SLA in hours
 */
@JsonClass(generateAdapter = true)
data class WorkerHelpCenterEmailSendOutput(
    @Json(name = "hours") val hours: String,
    @Json(name = "slaInHours") val slaInHours: Int
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(hours)
        parcel.writeInt(slaInHours)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerHelpCenterEmailSendOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerHelpCenterEmailSendOutput {
                // readString()!! throws if the parcel holds null where hours is expected.
                return WorkerHelpCenterEmailSendOutput(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WorkerHelpCenterEmailSendOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
