package app.melnoza.event

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerCell

/**
 * The answer picker's events (AnswerPickerFragment to AnswerPickerViewModel).
 */
sealed interface AnswerPickerEvent {
    /** Loads the picker page again. */
    data object SelectionEvent : AnswerPickerEvent

    /** Retries a load that failed. */
    data object RetryEvent : AnswerPickerEvent

    /** The dismiss row was tapped. */
    data object Dismiss : AnswerPickerEvent

    /** An answer was picked. */
    data class SelectEvent(val item: WorkerPreferencesAnswerPickerCell) : AnswerPickerEvent
}
