/*
 * Carries an optional WorkerOnBoarding under the "onBoarding" key, writing it into a Bundle and
 * reading it back from a SavedStateHandle. toBundle stores it as Parcelable when the class
 * implements Parcelable, otherwise as Serializable, and leaves the Bundle empty if neither
 * applies. fromSavedStateHandle gives null when the key is absent, and throws
 * UnsupportedOperationException when the key is present but the class implements neither
 * interface.
 */
package app.onboarding4

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.worker.WorkerOnBoarding
import java.io.Serializable

data class OnBoardingRedirectFragmentArgs(
    val onBoarding: WorkerOnBoarding?
) {

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
            bundle.putParcelable("onBoarding", this.onBoarding as Parcelable?)
        }
        else if (Serializable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
            bundle.putSerializable("onBoarding", this.onBoarding as Serializable?)
        }
        return bundle
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OnBoardingRedirectFragmentArgs {
            val __onBoarding : WorkerOnBoarding?
            if (savedStateHandle.contains("onBoarding")) {
                when {
                    Parcelable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)
                    || Serializable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)
                    -> __onBoarding = savedStateHandle["onBoarding"]
                    else -> throw UnsupportedOperationException(
                        "${WorkerOnBoarding::class.java.name} must implement Parcelable or Serializable or " +
                        "must be an Enum.")
                }
            }
            else {
                // A missing key yields a null onBoarding rather than an error.
                __onBoarding = null
            }
            return OnBoardingRedirectFragmentArgs(onBoarding = __onBoarding)
        }
    }
}
