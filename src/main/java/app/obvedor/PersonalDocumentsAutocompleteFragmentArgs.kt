/*
 * Holds the autocomplete screen's single boolean argument, which is written to a Bundle and read
 * back from a SavedStateHandle under the same "includeDocCollection" key.
 */
package app.obvedor

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class PersonalDocumentsAutocompleteFragmentArgs(
    val includeDocCollection: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("includeDocCollection", includeDocCollection);
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PersonalDocumentsAutocompleteFragmentArgs {
            val _includeDocCollection: Boolean
            // If the key is absent, the value defaults to true. If the key is present with a null
            // value, an IllegalArgumentException is thrown.
            if (savedStateHandle.contains("includeDocCollection")) {
                _includeDocCollection = savedStateHandle.get<Boolean?>("includeDocCollection")
                    ?: throw IllegalArgumentException("Argument \"includeDocCollection\" of type boolean does not support null values")
            } else {
                _includeDocCollection = true
            }
            return PersonalDocumentsAutocompleteFragmentArgs(
                includeDocCollection = _includeDocCollection
            )
        }
    }
}
