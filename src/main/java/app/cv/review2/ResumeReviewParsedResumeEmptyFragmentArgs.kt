package app.cv.review2

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.JalveVexSource
import com.soldania.core.data.model.cv.JalveVexStatus
import java.io.Serializable

/**
 * Arguments for the empty parsed-resume screen. Both values are non-null.
 */
data class ResumeReviewParsedResumeEmptyFragmentArgs(
    val jalveVexSource: JalveVexSource,
    val jalveVexStatus: JalveVexStatus
) {
    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // The checks use the declared classes, so the same branch is taken on every call. If a
        // type matched neither interface, its key would be left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
            __outBundle.putParcelable("jalveVexSource", this.jalveVexSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
            __outBundle.putSerializable("jalveVexSource", this.jalveVexSource as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
            __outBundle.putParcelable("jalveVexStatus", this.jalveVexStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
            __outBundle.putSerializable("jalveVexStatus", this.jalveVexStatus as Serializable)
        }
        return __outBundle
    }

    companion object {
        /**
         * A missing key falls back to a default. A key that is present but holds null throws
         * IllegalArgumentException.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResumeReviewParsedResumeEmptyFragmentArgs {
            val __jalveVexSource : JalveVexSource?
            if (savedStateHandle.contains("jalveVexSource")) {
                if(Parcelable::class.java.isAssignableFrom(JalveVexSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(JalveVexSource::class.java)) {
                    __jalveVexSource = savedStateHandle["jalveVexSource"]
                } else {
                    // Kotlin enums reach the branch above, because java.lang.Enum implements
                    // Serializable.
                    throw UnsupportedOperationException(JalveVexSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__jalveVexSource == null) {
                    throw IllegalArgumentException("Argument \"jalveVexSource\" is marked as non-null but was passed a null value")
                }
            } else {
                __jalveVexSource = JalveVexSource.PROFILE
            }
            val __jalveVexStatus : JalveVexStatus?
            if (savedStateHandle.contains("jalveVexStatus")) {
                if(Parcelable::class.java.isAssignableFrom(JalveVexStatus::class.java) ||
                        Serializable::class.java.isAssignableFrom(JalveVexStatus::class.java)) {
                    __jalveVexStatus = savedStateHandle["jalveVexStatus"]
                } else {
                    throw UnsupportedOperationException(JalveVexStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__jalveVexStatus == null) {
                    throw IllegalArgumentException("Argument \"jalveVexStatus\" is marked as non-null but was passed a null value")
                }
            } else {
                __jalveVexStatus = JalveVexStatus.NEED_REVIEW_CV_NO_XP
            }
            return ResumeReviewParsedResumeEmptyFragmentArgs(__jalveVexSource,
                    __jalveVexStatus)
        }
    }
}
