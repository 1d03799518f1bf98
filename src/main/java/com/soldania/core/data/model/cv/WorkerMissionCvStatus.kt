/*
 * Wraps one required string, cta, so it can travel through a Parcel as that single string.
 */
package com.soldania.core.data.model.cv

import android.os.Parcel
import android.os.Parcelable

data class WorkerMissionCvStatus(val cta: String)
    : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerMissionCvStatus> = WorkerMissionCvStatusCreator()
    }

    class WorkerMissionCvStatusCreator : Parcelable.Creator<WorkerMissionCvStatus> {
        override fun createFromParcel(parcel: Parcel): WorkerMissionCvStatus {
            // cta is non-null, so writeToParcel never writes null. The !! makes a null found in
            // the parcel throw here rather than build an invalid object.
            return WorkerMissionCvStatus(cta = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WorkerMissionCvStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cta)
    }
}
