/*
 * Holds a list of worker experiences with an optional update time and lets Android carry it in a
 * Parcel. writeToParcel writes the Date as a Serializable, then the experience count, then each
 * experience. ParcelCreator reads them back in the same order and rebuilds each experience with
 * WorkerExperienceOutput.CREATOR. The Moshi annotations name the JSON keys, which the matching
 * adapter uses.
 */
package com.soldania.feature.network.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import java.util.Date

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceReviewExperienceListOutput(
    @FieldOverride(name = "updatedAt") val updatedAt: Date? = null,
    @FieldOverride(name = "experiences") val experiences: List<WorkerExperienceOutput> = listOf(),
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeSerializable also handles a null Date, so no separate presence marker is written
        // here, unlike the Boolean in WorkerExperiencePageOutput.
        dest.writeSerializable(updatedAt)
        dest.writeInt(experiences.size)
        experiences.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<WorkerExperienceReviewExperienceListOutput> {

        override fun createFromParcel(parcel: Parcel): WorkerExperienceReviewExperienceListOutput {
            return WorkerExperienceReviewExperienceListOutput(
                parcel.readSerializable() as Date?,
                mutableListOf<WorkerExperienceOutput>().apply {
                    // The count read here decides how many experiences are taken from the Parcel
                    // before it ends.
                    repeat(parcel.readInt()) {
                        add(WorkerExperienceOutput.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<WorkerExperienceReviewExperienceListOutput?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorkerExperienceReviewExperienceListOutput> = ParcelCreator()

    }

}
