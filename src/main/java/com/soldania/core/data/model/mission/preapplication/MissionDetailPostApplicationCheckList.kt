/*
 * Describes one post-application checklist item by kind and status, with an optional instruction,
 * quiz and appointment, and parcels it for Android. Strings and enum names are written first, then
 * each optional object as a 1 or 0 flag followed by its data when present. The creator reads in
 * exactly that order and hands nested objects to the creators of MissionInstruction,
 * SecurityTraining and MissionDetailAppointment, so their layouts must also match their own
 * writers.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.SecurityTraining
import identity.Identifiable

data class MissionDetailPostApplicationCheckList(
    override val id: String,
    val title: String,
    val subtitle: String?,
    val type: Type,
    val status: Status,
    val instruction: MissionInstruction?,
    val quiz: SecurityTraining?,
    val appointment: MissionDetailAppointment?
) : Identifiable, Parcelable {
    enum class Type {
        CERTIFICATE_MISSING,
        CERTIFICATE_INCOMPLETE,
        WORKER_IDENTITY,
        SECURITY_TRAINING,
        SECURITY_TRAINING_QUIZ,
        SECURITY_TRAINING_INSTRUCTION,
        INSTRUCTION,
        EMERGENCY_CONTACT,
        VM_REQUEST,
        VM_APPOINTMENT,
        VM_APPOINTMENT_PENDING,
        VM_UPLOAD
    }

    enum class Status {
        WARNING,
        ADD,
        PENDING
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        // subtitle may be null, since writeString accepts null and readString returns it, which is
        // why this is the only string read without !!.
        writeString(subtitle)
        // The enums travel by constant name, and a name that is not in the enum makes valueOf
        // throw on read.
        writeString(type.name)
        writeString(status.name)

        // Each optional object is prefixed by its flag. For an item with only a quiz, the ints
        // written are 0, then 1 followed by the quiz data, then 0.
        if (instruction == null) {
            writeInt(0)
        } else {
            writeInt(1)
            instruction.writeToParcel(dest, flags)
        }

        if (quiz == null) {
            writeInt(0)
        } else {
            writeInt(1)
            quiz.writeToParcel(dest, flags)
        }

        if (appointment == null) {
            writeInt(0)
        } else {
            writeInt(1)
            appointment.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailPostApplicationCheckList> = object : Parcelable.Creator<MissionDetailPostApplicationCheckList> {

            override fun createFromParcel(parcel: Parcel): MissionDetailPostApplicationCheckList = with(parcel) {
                MissionDetailPostApplicationCheckList(
                    id = readString()!!,
                    title = readString()!!,
                    subtitle = readString(),
                    type = Type.valueOf(readString()!!),
                    status = Status.valueOf(readString()!!),
                    instruction = if (readInt() == 0) null else MissionInstruction.CREATOR.createFromParcel(parcel),
                    quiz = if (readInt() == 0) null else SecurityTraining.CREATOR.createFromParcel(parcel),
                    appointment = if (readInt() == 0) null else MissionDetailAppointment.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MissionDetailPostApplicationCheckList?> = arrayOfNulls(size)
        }
    }

}
