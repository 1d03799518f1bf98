/*
 * Holds the time entry id for the history screen, reading it from a SavedStateHandle and writing
 * it to a Bundle under the same key.
 */
package app.timeentry6

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class TimeEntryDetailHistoryFragmentArgs(val timeEntryId: String) {

    companion object {

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimeEntryDetailHistoryFragmentArgs {
            // A missing key and a key holding null fail with different IllegalArgumentException
            // messages.
            if (savedStateHandle.contains("timeEntryId")) {
                val timeEntryId = savedStateHandle.get<String>("timeEntryId")
                    ?: throw IllegalArgumentException("Argument \"timeEntryId\" is marked as non-null but was passed a null value")
                return TimeEntryDetailHistoryFragmentArgs(timeEntryId)
            } else {
                throw IllegalArgumentException("Required argument \"timeEntryId\" is missing and does not have an android:defaultValue")
            }
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("timeEntryId", this.timeEntryId)
        return result
    }

}
