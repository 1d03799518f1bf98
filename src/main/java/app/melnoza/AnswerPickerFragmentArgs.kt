/*
 * Rebuilds the answer picker's two required string arguments from a SavedStateHandle, failing with
 * IllegalArgumentException when either key is absent or holds null.
 */
package app.melnoza

import androidx.lifecycle.SavedStateHandle

data class AnswerPickerFragmentArgs(val questionId: String, val idPicker: String) {

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AnswerPickerFragmentArgs {
            fun getArg(key: String): String {
                if (!savedStateHandle.contains(key)) {
                    throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
                return savedStateHandle.get<String>(key)
                    ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value")
            }
            // questionId is read before idPicker, so when both are missing the error names
            // questionId.
            return AnswerPickerFragmentArgs(getArg("questionId"), getArg("idPicker"))
        }
    }
}
