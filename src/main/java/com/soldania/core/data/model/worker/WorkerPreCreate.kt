/*
 * Wraps a single Action choice so it can travel in an Android Parcel, with equality and hashing
 * based only on that choice.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

class WorkerPreCreate (val id: Action): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkerPreCreate) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "WorkerPreCreate(id=${id})"
    }

    /**
     * Constants are parcelled by name, so renaming one breaks reading any parcel that holds the
     * old name, while reordering them does not.
     */
    enum class Action {
        DEDUPLICATE_EMAIL, DEDUPLICATE_PHONE, NONE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant name is stored. createFromParcel maps it back with valueOf, which throws
     * on an unknown name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.name)
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreCreate> {
        override fun createFromParcel(parcel: Parcel): WorkerPreCreate {
            return WorkerPreCreate(id = Action.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<WorkerPreCreate?> {
            return arrayOfNulls(size)
        }
    }
}
