/*
 * Holds the profile home screen's single boolean argument and moves it into a Bundle or reads it
 * from a SavedStateHandle under the key "experiencesBreadsCrumbs".
 */
package app.feature.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ProfileHomeFragmentArgs(
    val experiencesBreadsCrumbs: Boolean
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("experiencesBreadsCrumbs", experiencesBreadsCrumbs)
        return result
    }

    companion object {
        /**
         * A missing key yields false, but a key that is present with a null value throws
         * IllegalArgumentException instead of falling back to the default.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileHomeFragmentArgs {
            val experiencesBreadsCrumbs : Boolean?
            if(savedStateHandle.contains("experiencesBreadsCrumbs")) {
                experiencesBreadsCrumbs = savedStateHandle["experiencesBreadsCrumbs"]
                if(experiencesBreadsCrumbs == null) {
                    throw IllegalArgumentException("Argument \"experiencesBreadsCrumbs\" of type boolean does not support null values")
                }
            } else {
                experiencesBreadsCrumbs = false
            }
            return ProfileHomeFragmentArgs(
                experiencesBreadsCrumbs=experiencesBreadsCrumbs,
            )
        }
    }
}
