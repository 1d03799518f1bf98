/*
 * Holds the two arguments of a fragment, the review source and the review status, and converts
 * them to and from Android state. toBundle writes each argument under a fixed key, and
 * fromSavedStateHandle reads it back under the same key. Those keys must stay identical in both
 * methods. An absent key falls back to PROFILE or NEED_REVIEW_CV_NO_XP. A key that is present but
 * holds null throws.
 */
package app.cv.review2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import java.io.Serializable

data class ResumeReviewParsedResumeEmptyFragmentArgs(
    val cvReviewSource: CvReviewSource,
    val cvReviewStatus: CvReviewStatus
) {
    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // The check is on the declared class, not on the value. If a type is neither Parcelable
        // nor Serializable, nothing is written for its key, and fromSavedStateHandle then uses the
        // default.
        if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            __outBundle.putParcelable("jalveVexSource", this.cvReviewSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
            __outBundle.putSerializable("jalveVexSource", this.cvReviewSource as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
            __outBundle.putParcelable("jalveVexStatus", this.cvReviewStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
            __outBundle.putSerializable("jalveVexStatus", this.cvReviewStatus as Serializable)
        }
        return __outBundle
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResumeReviewParsedResumeEmptyFragmentArgs {
            val __cvReviewSource : CvReviewSource?
            if (savedStateHandle.contains("jalveVexSource")) {
                // Even when the key is present, reading fails with UnsupportedOperationException
                // if the type supports neither interface.
                if(Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
                    __cvReviewSource = savedStateHandle["jalveVexSource"]
                } else {
                    throw UnsupportedOperationException(CvReviewSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null counts as an error here. This is unlike a missing key, which falls
                // back to the default below.
                if (__cvReviewSource == null) {
                    throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
                }
            } else {
                // This default applies only when the handle has no entry at all under the key.
                __cvReviewSource = CvReviewSource.PROFILE
            }
            val __cvReviewStatus : CvReviewStatus?
            if (savedStateHandle.contains("jalveVexStatus")) {
                if(Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java) ||
                        Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
                    __cvReviewStatus = savedStateHandle["jalveVexStatus"]
                } else {
                    throw UnsupportedOperationException(CvReviewStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__cvReviewStatus == null) {
                    throw IllegalArgumentException("Argument \"jalveVexStatus\" is marked as non-null but was passed a null value")
                }
            } else {
                // Without a stored status, the arguments stand for a resume that needs review and
                // has no experience.
                __cvReviewStatus = CvReviewStatus.NEED_REVIEW_CV_NO_XP
            }
            // The values are passed by position: the source first, then the status.
            return ResumeReviewParsedResumeEmptyFragmentArgs(__cvReviewSource,
                    __cvReviewStatus)
        }
    }
}
