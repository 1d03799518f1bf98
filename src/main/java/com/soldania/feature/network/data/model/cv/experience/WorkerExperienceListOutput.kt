/*
 * Holds the list of WorkerExperienceOutput items read from the JSON key experiences and makes it
 * Parcelable. writeToParcel writes the item count followed by each item's own parcel data. CREATOR
 * reads the count and then that many items through WorkerExperienceOutput.createFromParcel, so
 * both sides must keep the same order.
 */
package com.soldania.feature.network.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceListOutput(
    @FieldOverride(name = "experiences")
    val experiences: List<WorkerExperienceOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(experiences.size)
        experiences.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerExperienceListOutput> {

        override fun createFromParcel(source: Parcel): WorkerExperienceListOutput {
            val size = source.readInt()
            // The count read first sizes the list, and a count of 0 yields an empty list.
            val pointers = ArrayList<WorkerExperienceOutput>(size)

            for (i in 0 until size) {
                pointers.add(
                    WorkerExperienceOutput.createFromParcel(source)
                )
            }

            return WorkerExperienceListOutput(pointers)
        }

        override fun newArray(size: Int): Array<WorkerExperienceListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
