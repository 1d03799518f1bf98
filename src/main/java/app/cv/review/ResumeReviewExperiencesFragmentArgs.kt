package app.cv.review

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.JalveVexSource
import com.soldania.core.data.model.cv.JalveVexStatus
import java.io.Serializable

data class ResumeReviewExperiencesFragmentArgs(

  val jalveVexStatus: JalveVexStatus,

  val jalveVexSource: JalveVexSource
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried before Serializable, so a type implementing both is stored as
    // Parcelable. Enums are Serializable and take the second branch. A type matching neither is
    // left out of the bundle, and reading then gives the default.
    if (Parcelable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
      result.putParcelable("jalveVexStatus", jalveVexStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
      result.putSerializable("jalveVexStatus", jalveVexStatus as Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
      result.putParcelable("jalveVexSource", jalveVexSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
      result.putSerializable("jalveVexSource", jalveVexSource as Serializable)
    }
    return result
  }

  companion object {
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : ResumeReviewExperiencesFragmentArgs {
      var jalveVexStatus : JalveVexStatus?
      if (savedStateHandle.contains("jalveVexStatus")) {
        if (Parcelable::class.java.isAssignableFrom(JalveVexStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
          jalveVexStatus = savedStateHandle.get<JalveVexStatus?>("jalveVexStatus")
        } else {
          throw UnsupportedOperationException(JalveVexStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, whereas a missing key falls back to
        // the default below.
        if (jalveVexStatus == null) {
          throw IllegalArgumentException("Argument \"jalveVexStatus\" is marked as non-null but was passed a null value")
        }
      } else {
        // An absent key means default arguments: NEED_REVIEW_NO_CV here and PROFILE for the
        // source.
        jalveVexStatus = JalveVexStatus.NEED_REVIEW_NO_CV
      }
      var jalveVexSource : JalveVexSource?
      if (savedStateHandle.contains("jalveVexSource")) {
        if (Parcelable::class.java.isAssignableFrom(JalveVexSource::class.java) ||
            Serializable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
          jalveVexSource = savedStateHandle.get<JalveVexSource?>("jalveVexSource")
        } else {
          throw UnsupportedOperationException(JalveVexSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (jalveVexSource == null) {
          throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
        }
      } else {
        jalveVexSource = JalveVexSource.PROFILE
      }
      return ResumeReviewExperiencesFragmentArgs(jalveVexStatus, jalveVexSource)
    }
  }
}
