/*
 * Carries the review dialog's two country arguments, reading them from a SavedStateHandle and
 * writing them back into a Bundle under the same keys.
 */
package app.review.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ReviewAppDialogArgs(
    val countrySelected: String,
    val countryDisplayed: String
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReviewAppDialogArgs {
            // A missing key falls back to the default, but a key that is present with a null value
            // throws IllegalArgumentException.
            val countrySelected : String =
                if (savedStateHandle.contains("countrySelected")) {
                    savedStateHandle.get<String>("countrySelected") ?: throw IllegalArgumentException("Argument \"countrySelected\" is marked as non-null but was passed a null value")
                } else {
                    "FR"
                }
            val countryDisplayed : String =  if (savedStateHandle.contains("countryDisplayed")) {
                savedStateHandle.get<String>("countryDisplayed") ?: throw IllegalArgumentException("Argument \"countryDisplayed\" is marked as non-null but was passed a null value")
            } else {
                "France"
            }
            return ReviewAppDialogArgs(countrySelected, countryDisplayed)
        }
    }

    /**
     * Writes under the same keys that fromSavedStateHandle reads.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("countrySelected", countrySelected)
        result.putString("countryDisplayed", countryDisplayed)
        return result
    }
}
