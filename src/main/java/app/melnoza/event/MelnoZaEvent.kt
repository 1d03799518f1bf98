package app.melnoza.event

import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaCell

/**
 * The answer picker's events (MelnoZaFragment to MelnoZaViewModel).
 */
sealed interface MelnoZaEvent {
    /** Loads the picker page again. */
    data object SelectionEvent : MelnoZaEvent

    /** Retries a load that failed. */
    data object RetryEvent : MelnoZaEvent

    /** The dismiss row was tapped. */
    data object Dismiss : MelnoZaEvent

    /** An answer was picked. */
    data class SelectEvent(val item: WorkerPreferencesMelnoZaCell) : MelnoZaEvent
}
