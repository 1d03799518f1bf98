/*
 * Carries a modal type and flow, a show flag and two optional deeplinks. The enums go into the
 * Parcel by name and the boolean as 1 or 0. The creator reads the five values back in the order
 * they were written.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

data class WorkerModalShouldShow(val type: UserModalType,
                              val flow: UserModalFlow,
                              val show: Boolean,
                              val deeplink: String?,
                              val secondaryDeeplink: String?) : Parcelable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(type.name)
        writeString(flow.name)
        writeInt(if (show) 1 else 0)
        writeString(deeplink)
        writeString(secondaryDeeplink)
    }

    class ParcelCreator : Parcelable.Creator<WorkerModalShouldShow> {
        /**
         * valueOf throws IllegalArgumentException if a stored name matches no constant, so
         * renaming a UserModalType or UserModalFlow constant breaks reading parcels written under
         * the old name.
         */
        override fun createFromParcel(source: Parcel) = WorkerModalShouldShow(
            UserModalType.valueOf(source.readString()!!),
            UserModalFlow.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<WorkerModalShouldShow?>? = arrayOfNulls<WorkerModalShouldShow>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    // endregion
}
