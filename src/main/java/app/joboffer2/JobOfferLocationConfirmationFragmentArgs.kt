/*
 * Rebuilds the single required jobOfferId argument from a SavedStateHandle. It throws
 * IllegalArgumentException rather than returning a partial object.
 */
package app.joboffer2

import androidx.lifecycle.SavedStateHandle

data class JobOfferLocationConfirmationFragmentArgs(
    val jobOfferId: String
) {
    companion object {
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): JobOfferLocationConfirmationFragmentArgs {
            // Checking the key first tells an absent argument apart from one stored as null, and
            // each case gets its own message.
            require(savedStateHandle.contains("jobOfferId")) { "Required argument \"jobOfferId\" is missing and does not have an android:defaultValue" }
            val jobOfferId = savedStateHandle.get<String>("jobOfferId")
            require(jobOfferId is String) { "Argument \"jobOfferId\" is marked as non-null but was passed a null value" }
            return JobOfferLocationConfirmationFragmentArgs(jobOfferId!!)
        }
    }
}
