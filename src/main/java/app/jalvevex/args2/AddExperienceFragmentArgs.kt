/*
 * Carries the five arguments of the add-experience screen and converts them to and from Android
 * storage. toBundle writes each field under a fixed string key. It picks putParcelable or
 * putSerializable by checking at runtime which interface the field's type implements.
 * fromSavedStateHandle reads the same keys back, substitutes a default for each absent key and
 * rejects a present null on the non-null fields. Both methods must use identical keys, or a value
 * written by one is silently replaced by the default in the other.
 */
package app.jalvevex.args2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import java.io.Serializable

/**
 * Because experienceList is an Array, the equals and hashCode that the data class generates
 * compare it by reference, so two instances holding lists with equal contents are not equal.
 */
data class AddExperienceFragmentArgs(
    val cvReviewSource: CvReviewSource,
    val cvReviewStatus: CvReviewStatus,
    val currentExperience: WorkerExperience?,
    val currentExperienceIndex: Int,
    val experienceList: Array<WorkerExperience>?,
) {

    /**
     * Creates a new Bundle on each call. A field whose type is neither Parcelable nor Serializable
     * is not written at all, so reading this bundle back yields that field's default instead.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            __result.putParcelable("jalveVexSource", cvReviewSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            __result.putSerializable("jalveVexSource", cvReviewSource)
        }
        if (Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
            __result.putParcelable("jalveVexStatus", cvReviewStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
            __result.putSerializable("jalveVexStatus", cvReviewStatus)
        }
        if (Parcelable::class.java.isAssignableFrom(WorkerExperience::class.java)) {
            // The nullable cast lets a null currentExperience be stored as an explicit null
            // mapping under the key rather than being skipped.
            __result.putParcelable("currentExperience", currentExperience as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkerExperience::class.java)) {
            __result.putSerializable("currentExperience", currentExperience as Serializable?)
        }
        __result.putInt("currentExperienceIndex", currentExperienceIndex)
        // Unlike the fields above, the list is always written as a Parcelable array with no
        // interface check, and a null list is stored as an explicit null.
        __result.putParcelableArray("experienceList", experienceList as Array<Parcelable>?)
        return __result
    }

    companion object {
        /**
         * Reads each key independently, so any subset may be present. With an empty handle the
         * result is source PROFILE, status NEED_REVIEW_CV_XP, no current experience, index 0 and
         * no list.
         */
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddExperienceFragmentArgs
            {
            val __cvReviewSource : CvReviewSource?
            if (savedStateHandle.contains("jalveVexSource")) {
                // The interface check runs only when the key is present, so a missing key never
                // throws here and just takes the default.
                if (!Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
                    throw UnsupportedOperationException(CvReviewSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // get performs an unchecked cast. A present key mapped to null is rejected just
                // below because cvReviewSource is non-null.
                __cvReviewSource = savedStateHandle.get<CvReviewSource>("jalveVexSource")
                if (__cvReviewSource == null) {
                    throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
                }
            } else {
                __cvReviewSource = CvReviewSource.PROFILE
            }
            val cvReviewSource : CvReviewSource
            cvReviewSource = __cvReviewSource
            val __cvReviewStatus : CvReviewStatus?
            if (savedStateHandle.contains("jalveVexStatus")) {
                if (!Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
                    throw UnsupportedOperationException(CvReviewStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __cvReviewStatus = savedStateHandle.get<CvReviewStatus>("jalveVexStatus")
                if (__cvReviewStatus == null) {
                    throw IllegalArgumentException("Argument \"jalveVexStatus\" is marked as non-null but was passed a null value")
                }
            } else {
                __cvReviewStatus = CvReviewStatus.NEED_REVIEW_CV_XP
            }
            val cvReviewStatus : CvReviewStatus
            cvReviewStatus = __cvReviewStatus
            val __currentExperience : WorkerExperience?
            if (savedStateHandle.contains("currentExperience")) {
                if (!Parcelable::class.java.isAssignableFrom(WorkerExperience::class.java) &&
                        !Serializable::class.java.isAssignableFrom(WorkerExperience::class.java)) {
                    throw UnsupportedOperationException(WorkerExperience::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present null is accepted here, unlike source and status, and gives the same
                // result as an absent key.
                __currentExperience = savedStateHandle.get<WorkerExperience?>("currentExperience")
            } else {
                __currentExperience = null
            }
            val currentExperience : WorkerExperience?
            currentExperience = __currentExperience
            val __currentExperienceIndex : Int?
            if (savedStateHandle.contains("currentExperienceIndex")) {
                // The key must hold an Int. A present null throws, while an absent key falls back
                // to index 0.
                __currentExperienceIndex = savedStateHandle.get<Int>("currentExperienceIndex")
                if (__currentExperienceIndex == null) {
                    throw IllegalArgumentException("Argument \"currentExperienceIndex\" of type integer does not support null values")
                }
            } else {
                __currentExperienceIndex = 0
            }
            val currentExperienceIndex : Int
            currentExperienceIndex = __currentExperienceIndex
            val __experienceList : Array<WorkerExperience>?
            if (savedStateHandle.contains("experienceList")) {
                // The list is read as Array<Parcelable>, and each element is cast back to
                // WorkerExperience. An element of any other type would raise ClassCastException.
                val experienceListParcelable = savedStateHandle.get<Array<Parcelable>>("experienceList")
                if (experienceListParcelable != null) {
                    // map and toTypedArray build a new array, so the returned list is not the same
                    // array instance that is stored in the handle.
                    __experienceList = experienceListParcelable.map { it as WorkerExperience }.toTypedArray()
                } else {
                    __experienceList = null
                }
            } else {
                __experienceList = null
            }
            val experienceList : Array<WorkerExperience>?
            experienceList = __experienceList
            return AddExperienceFragmentArgs(
                        cvReviewSource = cvReviewSource,
                        cvReviewStatus = cvReviewStatus,
                        currentExperience = currentExperience,
                        currentExperienceIndex = currentExperienceIndex,
                        experienceList = experienceList,
                    )
        }
    }
}
