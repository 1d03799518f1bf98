/*
 * Holds a worker's onboarding state: the name of the next step plus progression and total
 * counters, which default to 0. Moshi maps it from JSON, and its Parcelable form is written and
 * read by hand.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerOnBoardingOutput(
        @FieldOverride(name = "nextStep") val nextStep: String,
        @FieldOverride(name = "progression") val progression: Int = 0,
        @FieldOverride(name = "total") val total: Int = 0
): IziCoreNetworkObject(), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nextStep)
        dest.writeInt(progression)
        dest.writeInt(total)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerOnBoardingOutput> {
            // readString()!! throws if the parcel holds null where nextStep was written.
            override fun createFromParcel(parcel: Parcel) = WorkerOnBoardingOutput(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<WorkerOnBoardingOutput>(size)
        }
    }
}
