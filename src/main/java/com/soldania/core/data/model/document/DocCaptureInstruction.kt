/*
 * Holds a description and a list of instruction types, and works as that list itself through
 * delegation. It is parcelled by hand as the description, the count, then each type's enum name.
 * CREATOR reads them back in that order and restores each type with valueOf.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable

/**
 * Through delegation, size, get and iteration answer for the instruction types. An instance with
 * two types has size 2 whatever its description.
 */
data class DocCaptureInstruction(val description: String, val list: List<InstructionType>) : List<DocCaptureInstruction.InstructionType> by list, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocCaptureInstruction> = object : Parcelable.Creator<DocCaptureInstruction> {
            override fun createFromParcel(source: Parcel) = DocCaptureInstruction(source.readString()!!, ArrayList<InstructionType>().apply {
                for (i in 0 until source.readInt()) add(InstructionType.valueOf(source.readString()!!))
            })

            override fun newArray(size: Int) = arrayOfNulls<DocCaptureInstruction>(size)
        }
    }

    enum class InstructionType {
        READABLE, BLUR, LIGHTNING, FACE_VISIBLE, VALID, NO_COPY, FROM_UE, CAN_WORK, NAME_SURNAME, LESS_ONE_YEAR, VTA_VISIBLE
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(list.size)
        list.forEach { dest.writeString(it.name) }
    }
}
