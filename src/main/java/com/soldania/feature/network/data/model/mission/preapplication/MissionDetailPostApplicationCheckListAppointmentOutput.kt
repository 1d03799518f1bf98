/*
 * Holds a single id string for a checklist appointment, parsed from JSON through its generated
 * adapter and passed between Android components as a Parcelable whose parcel holds just that
 * string.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionDetailPostApplicationCheckListAppointmentOutput(
    @FieldOverride(name = "id")
    val id: String
) : IziCoreNetworkObject(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only id is written, so createFromParcel must read exactly one string back.
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MissionDetailPostApplicationCheckListAppointmentOutput> {
        override fun createFromParcel(parcel: Parcel): MissionDetailPostApplicationCheckListAppointmentOutput {
            // The !! throws if the parcel holds a null string at this position.
            return MissionDetailPostApplicationCheckListAppointmentOutput(
                id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MissionDetailPostApplicationCheckListAppointmentOutput?> {
            return arrayOfNulls(size)
        }
    }
}
