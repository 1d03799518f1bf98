/*
 * Holds a first name, a last name and a list of phone numbers, all empty by default. It writes
 * them to a Parcel in that order, and CREATOR reads them back in the same order.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable

data class WorkerContactPicker(

    val firstname: String = "",
    val lastname: String = "",

    val phoneNumberList: List<String> = emptyList()

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeStringList(phoneNumberList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerContactPicker> {
            override fun createFromParcel(parcel: Parcel): WorkerContactPicker {
                // All three fields are non-null, so real values were written. The !! calls and
                // createStringArrayList therefore read back non-null results.
                return WorkerContactPicker(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<WorkerContactPicker?> {
                return arrayOfNulls(size)
            }
        }
    }
}
