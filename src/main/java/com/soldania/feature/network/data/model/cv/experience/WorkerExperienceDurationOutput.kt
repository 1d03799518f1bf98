/*
 * Holds an experience duration, read from JSON through a Moshi-generated adapter. It pairs an Int
 * amount with a unit string that defaults to "month" when absent, and the amount defaults to 0. It
 * is also Parcelable: both fields are written in a fixed order that
 * WorkerExperienceDurationOutputCreator reads back identically.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceDurationOutput(
        @FieldOverride(name = "value")
        val value: Int = 0,
        @FieldOverride(name = "unit")
        val unit: String = "month"
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is value then unit, and createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(value)
            writeString(unit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerExperienceDurationOutput> = WorkerExperienceDurationOutputCreator()
    }

    class WorkerExperienceDurationOutputCreator : Parcelable.Creator<WorkerExperienceDurationOutput> {

        override fun createFromParcel(parcel: Parcel): WorkerExperienceDurationOutput {

            // readString()!! throws if a null string sits where unit was expected.
            return WorkerExperienceDurationOutput(
                value = parcel.readInt(),
                unit = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WorkerExperienceDurationOutput?> {
            return arrayOfNulls(size)
        }
    }
}
