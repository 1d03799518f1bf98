package app.cv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.JalveVexSource
import com.soldania.core.data.model.cv.JalveVexStatus
import java.io.Serializable

data class ResumeReviewFragmentArgs(
    val jalveVexSource: JalveVexSource = JalveVexSource.PROFILE,
    val jalveVexStatus: JalveVexStatus = JalveVexStatus.NEED_REVIEW_CV_NO_XP
) {

    companion object Factory {
        /**
         * The keys read here must match the ones written in toBundle. A missing key falls back to
         * the same defaults as the constructor. A key that is present but holds null throws
         * IllegalArgumentException instead of falling back.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResumeReviewFragmentArgs {
            val resumeReviewSource: JalveVexSource
            if (savedStateHandle.contains("jalveVexSource")) {
                // The type check runs before the value is read. A Kotlin enum is Serializable
                // through java.lang.Enum, so an enum always passes.
                if (!Parcelable::class.java.isAssignableFrom(JalveVexSource::class.java) &&
                    !Serializable::class.java.isAssignableFrom(JalveVexSource::class.java)
                ) {
                    throw UnsupportedOperationException(JalveVexSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                resumeReviewSource = savedStateHandle.get<JalveVexSource>("jalveVexSource")
                    ?: throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
            } else {
                resumeReviewSource = JalveVexSource.PROFILE
            }
            val resumeReviewStatus: JalveVexStatus
            if (savedStateHandle.contains("jalveVexStatus")) {
                if (!Parcelable::class.java.isAssignableFrom(JalveVexStatus::class.java) &&
                    !Serializable::class.java.isAssignableFrom(JalveVexStatus::class.java)
                ) {
                    throw UnsupportedOperationException(JalveVexStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                resumeReviewStatus = savedStateHandle.get<JalveVexStatus>("jalveVexStatus")
                    ?: throw IllegalArgumentException("Argument \"jalveVexStatus\" is marked as non-null but was passed a null value")
            } else {
                resumeReviewStatus = JalveVexStatus.NEED_REVIEW_CV_NO_XP
            }
            return ResumeReviewFragmentArgs(resumeReviewSource, resumeReviewStatus)
        }
    }

    /**
     * Parcelable is checked first, so a type that implements both is stored with putParcelable. A
     * type that is neither is left out of the bundle. Reading that bundle back through a
     * SavedStateHandle then gives the default instead of the value that was set.
     */
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
            bundle.putParcelable("jalveVexSource", jalveVexSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
            bundle.putSerializable("jalveVexSource", jalveVexSource as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
            bundle.putParcelable("jalveVexStatus", jalveVexStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
            bundle.putSerializable("jalveVexStatus", jalveVexStatus as Serializable)
        }
        return bundle
    }
}
