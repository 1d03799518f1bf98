/*
 * Describes one checklist entry with required type, title and status strings and an optional
 * subtitle, instruction, quiz and appointment, decoded from JSON by its generated adapter. It also
 * flattens itself into an Android Parcel and rebuilds from one, writing the four strings first and
 * then each optional child behind a presence flag. writeToParcel and createFromParcel must stay in
 * the same order, because the parcel carries no field names.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionDetailPostApplicationCheckListOutput(
    @FieldOverride(name = "type")
    val type: String,
    @FieldOverride(name = "title")
    val title: String,
    @FieldOverride(name = "subtitle")
    val subtitle: String? = null,
    @FieldOverride(name = "status")
    val status: String,
    @FieldOverride(name = "instruction")
    val instruction: MissionInstructionOutput? = null,
    @FieldOverride(name = "quiz")
    val quiz: SecurityTrainingOutput? = null,
    @FieldOverride(name = "appointment")
    val appointment: MissionDetailPostApplicationCheckListAppointmentOutput? = null,
) : IziCoreNetworkObject(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        // writeString accepts null, so subtitle needs no presence flag, unlike the object children
        // below.
        parcel.writeString(subtitle)
        parcel.writeString(status)
        // Each nullable child is prefixed with a 0/1 presence flag
        if (instruction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The child writes its own fields inline, so its CREATOR must read back the same
            // number of values for the following flag to line up.
            instruction.writeToParcel(parcel, flags)
        }
        if (quiz == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quiz.writeToParcel(parcel, flags)
        }
        if (appointment == null) {
            parcel.writeInt(0)
            // Returning early here is equivalent to the if/else used above, since nothing follows
            // the last child.
            return
        }
        parcel.writeInt(1)
        appointment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MissionDetailPostApplicationCheckListOutput> {
        override fun createFromParcel(parcel: Parcel): MissionDetailPostApplicationCheckListOutput {
            // Reads must match the write order exactly; the !! on type, title and status throws if
            // the parcel holds null there, and the != 0 test for appointment agrees with the == 0
            // tests above for the 0 and 1 flags writeToParcel produces.
            return MissionDetailPostApplicationCheckListOutput(
                type = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                status = parcel.readString()!!,
                instruction = if (parcel.readInt() == 0) null
                    else MissionInstructionOutput.CREATOR.createFromParcel(parcel),
                quiz = if (parcel.readInt() == 0) null
                    else SecurityTrainingOutput.CREATOR.createFromParcel(parcel),
                appointment = if (parcel.readInt() != 0)
                    MissionDetailPostApplicationCheckListAppointmentOutput.CREATOR.createFromParcel(parcel)
                    else null
            )
        }

        override fun newArray(size: Int): Array<MissionDetailPostApplicationCheckListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
