/*
 * Carries the two arguments of the resume review screen, a review source and a review status, into
 * and out of Android state containers. fromSavedStateHandle reads each value under its string key.
 * When a key is absent, it falls back to the same defaults as the constructor. toBundle writes
 * both values back under those same keys. The two methods must keep their keys identical, or a
 * value written by one would be missed by the other and the default used instead.
 */
package app.cv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import java.io.Serializable

data class ResumeReviewFragmentArgs(
    val cvReviewSource: CvReviewSource = CvReviewSource.PROFILE,
    val cvReviewStatus: CvReviewStatus = CvReviewStatus.NEED_REVIEW_CV_NO_XP
) {

    companion object Factory {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResumeReviewFragmentArgs {
            val resumeReviewSource: CvReviewSource
            // An absent key and a key holding null are treated differently. An absent source key
            // gives PROFILE, while a present key whose value is null throws
            // IllegalArgumentException.
            if (savedStateHandle.contains("jalveVexSource")) {
                // This check tests the class, not the stored value. An enum type passes it,
                // because every Java enum is Serializable.
                if (!Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)
                ) {
                    throw UnsupportedOperationException(CvReviewSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                resumeReviewSource = savedStateHandle.get<CvReviewSource>("jalveVexSource")
                    ?: throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
            } else {
                resumeReviewSource = CvReviewSource.PROFILE
            }
            val resumeReviewStatus: CvReviewStatus
            if (savedStateHandle.contains("jalveVexStatus")) {
                if (!Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)
                ) {
                    throw UnsupportedOperationException(CvReviewStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                resumeReviewStatus = savedStateHandle.get<CvReviewStatus>("jalveVexStatus")
                    ?: throw IllegalArgumentException("Argument \"jalveVexStatus\" is marked as non-null but was passed a null value")
            } else {
                resumeReviewStatus = CvReviewStatus.NEED_REVIEW_CV_NO_XP
            }
            return ResumeReviewFragmentArgs(resumeReviewSource, resumeReviewStatus)
        }
    }

    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tested first, so a type that is both Parcelable and Serializable is stored
        // with putParcelable. A type that is neither gets no entry, and fromSavedStateHandle then
        // reads the default back.
        if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            bundle.putParcelable("jalveVexSource", cvReviewSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            bundle.putSerializable("jalveVexSource", cvReviewSource as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
            bundle.putParcelable("jalveVexStatus", cvReviewStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
            bundle.putSerializable("jalveVexStatus", cvReviewStatus as Serializable)
        }
        return bundle
    }
}
