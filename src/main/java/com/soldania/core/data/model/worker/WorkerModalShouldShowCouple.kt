/*
 * Pairs a UserModalFlow with a UserModalType as a value that can travel in an Android Parcel.
 * Equality, hashing and the text form all come from the two enum values, and the parcel form is
 * just their two constant names, written as strings.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

class WorkerModalShouldShowCouple(val flow: UserModalFlow, val modal: UserModalType) :
    Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkerModalShouldShowCouple) return false

        if (flow != other.flow) return false
        if (modal != other.modal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = flow.hashCode()
        result = 31 * result + modal.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkerModalShouldShowCouple(flow=$flow, modal=$modal)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flow goes before modal, and createFromParcel reads the strings in that same order, so
     * swapping one side alone would mix the two up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flow.name)
        parcel.writeString(modal.name)
    }

    companion object CREATOR : Parcelable.Creator<WorkerModalShouldShowCouple> {
        /**
         * A null string fails the !! check, and a name that is no longer an enum constant makes
         * valueOf throw, so renaming a constant breaks reading parcels that hold the old name.
         */
        override fun createFromParcel(parcel: Parcel): WorkerModalShouldShowCouple {
            return WorkerModalShouldShowCouple(
                flow = UserModalFlow.valueOf(parcel.readString()!!),
                modal = UserModalType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WorkerModalShouldShowCouple?> {
            return arrayOfNulls(size)
        }
    }
}
