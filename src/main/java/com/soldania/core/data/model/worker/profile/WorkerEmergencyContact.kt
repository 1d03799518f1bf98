/*
 * Holds one emergency contact's id, names and phone number, and writes them to an Android Parcel
 * and reads them back so the contact can be passed between components.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerEmergencyContact(
    override val id: String,
    val firstname: String,
    val lastname: String,
    val phone: String
) : Identifiable, Parcelable {

    /**
     * Returns whether the input contact has the same first name, last name and phone as this
     * contact (ignore case). The id is not compared.
     *
     */
    fun matchesIgnoreCase(contact: WorkerEmergencyContact?) =
        (firstname.equals(contact?.firstname, true))
            && (lastname.equals(contact?.lastname, true))
            && (phone.equals(contact?.phone, true))

    override fun describeContents() = 0

    /**
     * Writes the four strings in declaration order; createFromParcel reads them back by position
     * in the same order, so reordering only one side swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstname)
        dest.writeString(lastname)
        dest.writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerEmergencyContact> =
            object : Parcelable.Creator<WorkerEmergencyContact> {
                // Every read is asserted non-null with !!, so a null string in any of the four
                // slots throws instead of building a contact.
                override fun createFromParcel(source: Parcel): WorkerEmergencyContact =
                    WorkerEmergencyContact(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<WorkerEmergencyContact?> =
                    arrayOfNulls(size)
            }
    }
}
