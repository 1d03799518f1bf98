/*
 * Builds the auto-log arguments from a SavedStateHandle by reading three string keys, each under
 * one rule: a missing key yields an empty string, and a key present with a null value throws
 * IllegalArgumentException. For example, a handle holding only sessionToken gives an empty country
 * and reviewAppId.
 */
package autolog

import androidx.lifecycle.SavedStateHandle

data class AutoLogFragmentArgs(
    val sessionToken: String,
    val country: String,
    val reviewAppId: String
) {

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AutoLogFragmentArgs {
            // Declared nullable because reading the handle can return null; after the checks below
            // it is never null, so the constructor accepts it.
            val __sessionToken : String?
            if (savedStateHandle.contains("sessionToken")) {
                __sessionToken = savedStateHandle["sessionToken"]
                if (__sessionToken == null) {
                    throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value")
                }
            } else {
                // The empty default lets the view model detect absence with isBlank instead of a
                // null check.
                __sessionToken = ""
            }
            val __country : String?
            if (savedStateHandle.contains("country")) {
                __country = savedStateHandle["country"]
                if (__country == null) {
                    throw IllegalArgumentException("Argument \"country\" is marked as non-null but was passed a null value")
                }
            } else {
                __country = ""
            }
            val __reviewAppId : String?
            if (savedStateHandle.contains("reviewAppId")) {
                __reviewAppId = savedStateHandle["reviewAppId"]
                if (__reviewAppId == null) {
                    throw IllegalArgumentException("Argument \"reviewAppId\" is marked as non-null but was passed a null value")
                }
            } else {
                __reviewAppId = ""
            }
            return AutoLogFragmentArgs(
                sessionToken = __sessionToken,
                country = __country,
                reviewAppId = __reviewAppId
            )
        }
    }
}
