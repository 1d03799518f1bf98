/*
 * Carries the two arguments of the experiences review screen, a review status and a review source,
 * and moves them into and out of Android state. toBundle writes each value under a fixed key, as
 * Parcelable or Serializable depending on what its type implements. fromSavedStateHandle reads the
 * same keys back and rebuilds the object. An absent key falls back to NEED_REVIEW_NO_CV or
 * PROFILE, while a key holding null is rejected. Both methods must use the same key strings for a
 * round trip to work.
 */
package app.cv.review

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import java.io.Serializable

data class ResumeReviewExperiencesFragmentArgs(

  val cvReviewStatus: CvReviewStatus,

  val cvReviewSource: CvReviewSource
) {
  /**
   * Each value goes in through the first interface its class implements, Parcelable checked before
   * Serializable. A type implementing neither is left out of the bundle, so a later read would
   * fall back to the default.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
      result.putParcelable("jalveVexStatus", cvReviewStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
      result.putSerializable("jalveVexStatus", cvReviewStatus as Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
      result.putParcelable("jalveVexSource", cvReviewSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
      result.putSerializable("jalveVexSource", cvReviewSource as Serializable)
    }
    return result
  }

  companion object {
    /**
     * Both arguments are read the same way: check that the key exists, check that the type can be
     * stored, read it, then reject null.
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : ResumeReviewExperiencesFragmentArgs {
      var cvReviewStatus : CvReviewStatus?
      if (savedStateHandle.contains("jalveVexStatus")) {
        // This check looks only at the declared class, not the stored value, so an unsupported
        // type fails even when the key holds data.
        if (Parcelable::class.java.isAssignableFrom(CvReviewStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(CvReviewStatus::class.java)) {
          cvReviewStatus = savedStateHandle.get<CvReviewStatus?>("jalveVexStatus")
        } else {
          throw UnsupportedOperationException(CvReviewStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value throws here instead of taking the default, so explicitly
        // passing null is an error.
        if (cvReviewStatus == null) {
          throw IllegalArgumentException("Argument \"jalveVexStatus\" is marked as non-null but was passed a null value")
        }
      } else {
        // Used only when the key is missing entirely.
        cvReviewStatus = CvReviewStatus.NEED_REVIEW_NO_CV
      }
      var cvReviewSource : CvReviewSource?
      if (savedStateHandle.contains("jalveVexSource")) {
        if (Parcelable::class.java.isAssignableFrom(CvReviewSource::class.java) ||
            Serializable::class.java.isAssignableFrom(CvReviewSource::class.java)) {
          cvReviewSource = savedStateHandle.get<CvReviewSource?>("jalveVexSource")
        } else {
          throw UnsupportedOperationException(CvReviewSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (cvReviewSource == null) {
          throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
        }
      } else {
        // Used only when the key is missing entirely, as for the status above.
        cvReviewSource = CvReviewSource.PROFILE
      }
      return ResumeReviewExperiencesFragmentArgs(cvReviewStatus, cvReviewSource)
    }
  }
}
