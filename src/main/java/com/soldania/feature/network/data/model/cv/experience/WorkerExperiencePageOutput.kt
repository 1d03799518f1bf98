/*
 * Holds one page of worker experience sections, plus a referral-consent flag that may be absent,
 * and lets Android carry it in a Parcel. writeToParcel writes the section count, then each
 * section, then the flag. ParcelCreator reads the same values back in the same order and hands
 * each section to WorkerExperiencePageSectionOutput.CREATOR. The Moshi annotations name the JSON
 * keys, and the JSON mapping itself lives in the matching adapter class.
 */
package com.soldania.feature.network.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperiencePageOutput(
    @FieldOverride(name = "sections") val sections: List<WorkerExperiencePageSectionOutput> = listOf(),
    @FieldOverride(name = "needToAskReferralConsent") val needToAskReferralConsent: Boolean? = null,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many sections to read before it
        // reaches the flag.
        dest.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(dest, flags)
        }
        // The nullable Boolean is stored as a presence int and then, when present, a value int:
        // null writes 0, true writes 1,1 and false writes 1,0.
        if (needToAskReferralConsent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needToAskReferralConsent) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<WorkerExperiencePageOutput> {

        override fun createFromParcel(parcel: Parcel): WorkerExperiencePageOutput {
            return WorkerExperiencePageOutput(
                mutableListOf<WorkerExperiencePageSectionOutput>().apply {
                    // The reads must mirror writeToParcel exactly, because a Parcel has no field
                    // names and any change in order shifts every later read.
                    repeat(parcel.readInt()) {
                        add(WorkerExperiencePageSectionOutput.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
            )
        }

        override fun newArray(size: Int): Array<WorkerExperiencePageOutput?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorkerExperiencePageOutput> = ParcelCreator()

    }

}
