/*
 * Sealed set of events the job alert UI sends, so a when over JobAlertEvent can be exhaustive.
 * Actions with no data are data objects, and actions carrying an id, flag, cell or autocomplete
 * result are data classes.
 */
package ui.jobalert

import com.soldania.core.data.model.worker.jobalert.JobAlertCell
import com.soldania.feature.autocomplete.AutocompleteResult

/**
 * Events triggered by UI
 */
sealed interface JobAlertEvent {

    data object RetryLoadClick : JobAlertEvent

    data class ScreenDisplayStateChange(
        val displayed: Boolean,
    ) : JobAlertEvent

    /**
     * The click event carries the whole cell, while the open event carries only its id.
     */
    data class JobOfferAlertCellClick(val payload: JobAlertCell) : JobAlertEvent
    data class JobOfferAlertCellOpen(val cellId: String) : JobAlertEvent

    data object Refresh : JobAlertEvent

    data object ContentEmptyCtaClick : JobAlertEvent

    data class DeleteClick(val jobAlertId: String) : JobAlertEvent

    /**
     * isEnabled carries the requested alert state for the given id.
     */
    data class UpdateStatusClick(
        val jobAlertId: String,
        val isEnabled: Boolean,
    ) : JobAlertEvent

    data class SearchResult(
        val autocompleteResult: AutocompleteResult,
    ) : JobAlertEvent
}
