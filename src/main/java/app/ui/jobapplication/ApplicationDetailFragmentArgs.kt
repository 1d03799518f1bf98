/*
 * Holds the navigation arguments for the application detail screen: toBundle writes both keys, and
 * fromSavedStateHandle reads them back. jobOfferId is required, so a missing key or a null value
 * throws IllegalArgumentException. A missing originSectionId becomes null.
 */
package app.ui.jobapplication

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ApplicationDetailFragmentArgs(
	val jobOfferId: String,
	val originSectionId: String?,
) {
	fun toBundle(): Bundle {
		return Bundle().apply {
			putString("jobOfferId", jobOfferId)
			// The key is written even when originSectionId is null, so the bundle always contains
			// it.
			putString("originSectionId", originSectionId)
		}
	}

	companion object {
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ApplicationDetailFragmentArgs {
			if(!savedStateHandle.contains("jobOfferId")) {
				throw IllegalArgumentException("Required argument \"jobOfferId\" is missing and does not have an android:defaultValue")
			}
			val jobOfferId: String = savedStateHandle["jobOfferId"] ?: throw IllegalArgumentException("Argument \"jobOfferId\" is marked as non-null but was passed a null value")
			val originSectionId: String? = if(savedStateHandle.contains("originSectionId")) savedStateHandle["originSectionId"] else null
			return ApplicationDetailFragmentArgs(jobOfferId, originSectionId)
		}
	}
}
