/*
 * Wraps an optional emergency contact for parcelling by writing an int flag for whether it is
 * present, then the contact's own fields.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable

data class WorkerEmergencyContactPage(
    val contact: WorkerEmergencyContact?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes 0 when there is no contact, or 1 followed by the contact's four strings, so the
     * reader must take the flag first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (contact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contact.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerEmergencyContactPage> =
            object : Parcelable.Creator<WorkerEmergencyContactPage> {
                // Any flag other than 0 counts as present, so the contact's creator then reads the
                // next four strings from the same parcel position.
                override fun createFromParcel(source: Parcel): WorkerEmergencyContactPage =
                    WorkerEmergencyContactPage(
                        if (source.readInt() == 0) null
                        else WorkerEmergencyContact.CREATOR.createFromParcel(source)
                    )

                override fun newArray(size: Int): Array<WorkerEmergencyContactPage?> =
                    arrayOfNulls(size)
            }
    }
}
