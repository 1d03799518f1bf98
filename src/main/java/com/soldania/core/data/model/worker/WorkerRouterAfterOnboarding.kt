/*
 * Carries a single Target choice, MY_APPLICATION or JOB_SEARCH, as a Parcelable value whose
 * equality and hashing depend only on that choice.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

class WorkerRouterAfterOnboarding (val target: Target): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkerRouterAfterOnboarding) return false

        if (target != other.target) return false

        return true
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

    override fun toString(): String {
        return "WorkerRouterAfterOnboarding(target=$target)"
    }

    enum class Target {
        MY_APPLICATION, JOB_SEARCH
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant name is written. createFromParcel restores it with valueOf, which throws
     * on a null or unknown name, so renaming a Target constant breaks parcels that hold the old
     * name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target.name)
    }

    companion object CREATOR : Parcelable.Creator<WorkerRouterAfterOnboarding> {
        override fun createFromParcel(parcel: Parcel): WorkerRouterAfterOnboarding {
            return WorkerRouterAfterOnboarding(
                target = Target.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WorkerRouterAfterOnboarding?> {
            return arrayOfNulls(size)
        }
    }
}
