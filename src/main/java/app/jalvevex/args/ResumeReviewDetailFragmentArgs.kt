/*
 * Holds the three navigation arguments of the resume review detail screen and moves them to and
 * from Android state containers. toBundle writes each argument under a string key, and
 * fromSavedStateHandle reads the same keys back, using the constructor defaults for any key that
 * is absent. The source argument uses the key "jalveVexSource" instead of its property name, so
 * both methods must keep that key in step.
 */
package app.jalvevex.args

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.worker.WorkerOnBoarding

import java.io.Serializable

/**
 * These defaults apply both when the class is built directly and when fromSavedStateHandle finds
 * no key.
 */
data class ResumeReviewDetailFragmentArgs(
    val cvReviewSource: CvReviewSource = CvReviewSource.PROFILE,
    val experiencesBreadsCrumbs: Boolean = false,
    val onBoarding: WorkerOnBoarding? = null
) {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage method is picked at runtime from the type. If CvReviewSource implements
        // neither interface, nothing is written, and reading back yields PROFILE.
        if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            result.putParcelable("jalveVexSource", this.cvReviewSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            result.putSerializable("jalveVexSource", this.cvReviewSource as Serializable)
        }
        // The boolean is always written, so a round trip keeps an explicit false.
        result.putBoolean("experiencesBreadsCrumbs", this.experiencesBreadsCrumbs)
        if (Parcelable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
            // A null onBoarding is still written under its key, so the read side finds the key and
            // returns null.
            result.putParcelable("onBoarding", this.onBoarding as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
            result.putSerializable("onBoarding", this.onBoarding as Serializable?)
        }
        return result
    }

    companion object {
        /**
         * For each argument, a key that is present is read and checked, and a key that is absent
         * falls back to the default.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResumeReviewDetailFragmentArgs {
            val __cvReviewSource : CvReviewSource
            @Suppress("DEPRECATION")
            if (savedStateHandle.contains("jalveVexSource")) {
                if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
                    // The key can be present but hold null; the source is non-null, so that case
                    // throws instead of using the default.
                    __cvReviewSource = savedStateHandle.get<CvReviewSource>("jalveVexSource")
                        ?: throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
                } else {
                    // This type check runs only when the key is present; an absent key never
                    // reaches it.
                    throw UnsupportedOperationException(CvReviewSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __cvReviewSource = CvReviewSource.PROFILE
            }
            val __experiencesBreadsCrumbs : Boolean
            @Suppress("DEPRECATION")
            if (savedStateHandle.contains("experiencesBreadsCrumbs")) {
                // A stored null for the boolean throws, because a primitive flag has no null
                // value.
                __experiencesBreadsCrumbs = savedStateHandle.get<Boolean>("experiencesBreadsCrumbs") ?: throw
                    IllegalArgumentException("Argument \"experiencesBreadsCrumbs\" of type boolean does not support null values")
            } else {
                __experiencesBreadsCrumbs = false
            }
            val __onBoarding : WorkerOnBoarding?
            @Suppress("DEPRECATION")
            if (savedStateHandle.contains("onBoarding")) {
                if (Parcelable::class.java.isAssignableFrom(WorkerOnBoarding::class.java) ||
                    Serializable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
                    // The argument is nullable, so a stored null is accepted as is.
                    __onBoarding = savedStateHandle.get<WorkerOnBoarding?>("onBoarding")
                } else {
                    throw UnsupportedOperationException(WorkerOnBoarding::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __onBoarding = null
            }
            // The arguments are passed in constructor order.
            return ResumeReviewDetailFragmentArgs(__cvReviewSource, __experiencesBreadsCrumbs,
                    __onBoarding)
        }
    }
}
