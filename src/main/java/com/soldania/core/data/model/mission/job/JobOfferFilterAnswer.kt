/*
 * Pairs a filter page with answers keyed by question string, and flattens both into a Parcel. The
 * page goes first, then an entry count, then each key followed by its value. The private
 * constructor reads them back in exactly that order.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobOfferFilterAnswer(
        val filterPage: JobOfferFilterPage,
        val answerByQuestionMap: Map<String, Parcelable>
) : Parcelable {

    private constructor(inputParcel: Parcel) : this(
            filterPage = JobOfferFilterPage.CREATOR.createFromParcel(inputParcel),
            answerByQuestionMap = List(inputParcel.readInt()) { i ->
                val key = inputParcel.readString()!!
                // readParcelable restores whatever Parcelable subtype writeParcelable recorded,
                // resolved through this class loader; the !! throws if a null value was stored.
                val parcelable = inputParcel.readParcelable<Parcelable>(JobOfferFilterAnswer::class.java.classLoader)!!

                key to parcelable
            }.associate { (key, value) -> key to value })

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            filterPage.writeToParcel(this, flags)
            writeInt(answerByQuestionMap.size)
            // Map iteration order survives a round trip, since associate builds an
            // insertion-ordered map from the pairs read in sequence.
            answerByQuestionMap.entries.forEach { (k, v) ->
                writeString(k)
                writeParcelable(v, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<JobOfferFilterAnswer> {
        override fun createFromParcel(parcel: Parcel): JobOfferFilterAnswer = JobOfferFilterAnswer(parcel)

        override fun newArray(size: Int): Array<JobOfferFilterAnswer?> = arrayOfNulls(size)
    }
}
