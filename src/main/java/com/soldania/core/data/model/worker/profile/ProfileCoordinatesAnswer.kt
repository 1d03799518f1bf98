/*
 * Pairs a coordinates page with answers keyed by question id and parcels them by hand. The page is
 * written first, then the entry count, then each id followed by its answer. The creator reads them
 * in that order and rebuilds answers through this class's class loader.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileCoordinatesAnswer(
    val profileCoordinatesPage: ProfileCoordinatesPage,
    val answerByQuestionMap: Map<String, Parcelable>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        profileCoordinatesPage.writeToParcel(dest, flags)
        dest.writeInt(answerByQuestionMap.size)
        answerByQuestionMap.forEach { (questionId, answer) ->
            dest.writeString(questionId)
            // writeParcelable stores the answer's class name along with it, so readParcelable can
            // rebuild answers of differing types.
            dest.writeParcelable(answer, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCoordinatesAnswer> = ProfileCoordinatesAnswerCreator()
    }

    class ProfileCoordinatesAnswerCreator : Parcelable.Creator<ProfileCoordinatesAnswer> {
        override fun createFromParcel(parcel: Parcel): ProfileCoordinatesAnswer {
            val profileCoordinatesPage = ProfileCoordinatesPage.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // A LinkedHashMap keeps entries in the order they were written, which matches the
            // source map's iteration order.
            val answerByQuestionMap = LinkedHashMap<String?, Parcelable?>(size)
            repeat(size) {
                answerByQuestionMap[parcel.readString()] =
                    parcel.readParcelable(ProfileCoordinatesAnswer::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            return ProfileCoordinatesAnswer(profileCoordinatesPage, answerByQuestionMap as Map<String, Parcelable>)
        }

        override fun newArray(size: Int): Array<ProfileCoordinatesAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
