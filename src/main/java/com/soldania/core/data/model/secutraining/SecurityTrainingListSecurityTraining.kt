/*
 * One entry of a security training list, with its status, its flow and an optional instruction and
 * quiz, written to and read from a Parcel by hand. writeToParcel emits id, title, subtitle, the
 * status and flow enum names, then for each optional part a 0 or 1 flag followed by the part
 * itself when the flag is 1. createFromParcel reads the same fields in the same order, so the two
 * must be edited together.
 */
package com.soldania.core.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.mission.MissionInstruction
import identity.Identifiable

data class SecurityTrainingListSecurityTraining(
    override val id: String,
    val title: String,
    val subtitle: String,
    val status: Status,
    val flow: Flow,
    val instruction: MissionInstruction?,
    val quiz: SecurityTraining?
) : Identifiable, Parcelable {

    enum class Flow {
        QUIZ,
        INSTRUCTION,
        INSTRUCTION_AND_QUIZ,
        BLOCKED,
        CORRECTION
    }

    enum class Status {
        INSTRUCTION_ACKNOWLEDGEABLE,
        INSTRUCTION_ACKNOWLEDGED,
        NEED_TO_PASS,
        EXPIRED,
        FAILED,
        BLOCKED,
        SUCCESS;
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(subtitle)
            // Enums travel by name and are read back with valueOf, which throws
            // IllegalArgumentException for a name that is not one of the constants.
            writeString(status.name)
            writeString(flow.name)
            instruction.let {
                if (it == null) {
                    // 0 marks a missing instruction, and createFromParcel then reads no
                    // instruction fields.
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            quiz.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecurityTrainingListSecurityTraining> {
        override fun createFromParcel(parcel: Parcel): SecurityTrainingListSecurityTraining {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val status = Status.valueOf(parcel.readString()!!)
            val flow = Flow.valueOf(parcel.readString()!!)
            val instruction =
                if (parcel.readInt() == 0) null else MissionInstruction.createFromParcel(parcel)
            // The quiz flag is read after the instruction's fields, matching the write order; with
            // no instruction and a quiz, the parcel holds 0, then 1, then the quiz's fields.
            val training =
                if (parcel.readInt() == 0) null else SecurityTraining.createFromParcel(parcel)
            return SecurityTrainingListSecurityTraining(
                id,
                title,
                subtitle,
                status,
                flow,
                instruction,
                training
            )
        }

        override fun newArray(size: Int): Array<SecurityTrainingListSecurityTraining?> {
            return arrayOfNulls(size)
        }
    }
}
