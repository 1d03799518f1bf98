/*
 * Country events and config-keyed showcase and document events form one sealed set, letting a when
 * over ScreenEvent cover every case without an else branch.
 */
package app.event2

import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.data.model.worker.WorkerCountry

/***** Screen input events */
sealed interface ScreenEvent {
    data object CountryInputClick : ScreenEvent
    data object CountryCtaClick : ScreenEvent
    data class CountryClick(val country: WorkerCountry) : ScreenEvent
    data class ShowcaseCtaClick(val configId: String, val confirmed: Boolean = false) : ScreenEvent
    data class ShowcaseCtaSecondaryClick(val configId: String, val forceSkip: Boolean) : ScreenEvent
    /**
     * Both optional fields have defaults, so DocumentPick(configId) alone means no pick result and
     * no forced skip.
     */
    data class DocumentPick(
        val configId: String,
        val pickDocumentResult: PickDocumentResult? = null,
        val forceSkip: Boolean = false,
    ) : ScreenEvent
}
