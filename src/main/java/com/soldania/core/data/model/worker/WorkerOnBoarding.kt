/*
 * Holds a worker's onboarding position: the next OnBoardingStep plus progress and total counts,
 * carried across Android Parcels. Equality and hashing cover all three fields. writeToParcel and
 * createFromParcel must stay in lockstep: the step name as a string, then progress and total as
 * ints.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.OnBoardingStep

class WorkerOnBoarding (val nextStep: OnBoardingStep, val progress: Int, val total: Int): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkerOnBoarding) return false

        if (nextStep != other.nextStep) return false
        if (progress != other.progress) return false
        if (total != other.total) return false

        return true
    }

    /**
     * This uses the usual 31-multiplier combination, so a step hash s, progress 2 and total 5 give
     * (31*s + 2)*31 + 5.
     */
    override fun hashCode(): Int {
        var result = nextStep.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkerOnBoarding(nextStep=$nextStep, progress=$progress, total=$total)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextStep.name)
        parcel.writeInt(progress)
        parcel.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<WorkerOnBoarding> {
        /**
         * Fields are read in write order, and an unknown or null step name throws. Progress and
         * total are kept as written, with no check of one against the other.
         */
        override fun createFromParcel(parcel: Parcel): WorkerOnBoarding {
            return WorkerOnBoarding(
                nextStep = OnBoardingStep.valueOf(parcel.readString()!!),
                progress = parcel.readInt(),
                total = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WorkerOnBoarding?> {
            return arrayOfNulls(size)
        }
    }
}
