/*
 * Supplies an autocomplete list of document types for one document-collection flow and starts
 * document capture when an item is picked. loadSuggestions fetches the capture flow for
 * args.flow.value and turns each card into an item that carries the card as its payload.
 * onItemSelected reads that payload back, tracks the click and launches capture. Factory exposes
 * instances under the key "docCollectionDocumentType" through an injected provider.
 */
package app.jalvania

import androidx.lifecycle.SavedStateHandle
import app.melnenor.DocCaptureFlowHelper
import app.doccollection.analytics.DocCollectionTracker
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Provider as AppFeaturesProvider
import app.melnenor.DocCaptureConstants
import datasource.DocumentDataSource
import text.TextSource
import app.strings.StringRes
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.collection.DocumentCollectionCaptureFlow
import com.soldania.core.data.model.document.collection.DocumentCollectionCaptureFlowCard
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteProvider
import com.soldania.feature.document.collection.DocCollectionAutocompleteFlow

class DocCollectionDocumentTypeAutocompleteViewModel(
    savedStateHandle: SavedStateHandle,
    private val textSource: TextSource,
    private val documentDataSource: DocumentDataSource,
    private val tracker: DocCollectionTracker,
    private val docCaptureFlowHelper: DocCaptureFlowHelper
) : AutocompleteProvider() {

    /**
     * Arguments are parsed once, during construction, so a missing or null "flow" makes
     * construction throw.
     */
    private val args = DocCollectionDocumentTypeAutocompleteFragmentArgs.fromSavedStateHandle(savedStateHandle)

    companion object {}

    override fun onReset() {
        // A page view is tracked on every reset, not only the first time.
        tracker.trackTypeSelectionPageView()
    }

    /**
     * cast narrows each emitted value to DocumentCollectionCaptureFlow. If a value of another type
     * arrives, the stream ends with a ClassCastException error instead of producing a list.
     */
    override fun loadSuggestions() =
        documentDataSource
            .getDocumentCollectionCaptureFlow(args.flow.value).cast(DocumentCollectionCaptureFlow::class.java)
            .map { page ->
                AutocompleteData(
                    title = textSource.getString(
                        when (args.flow) {
                            // This when is used as a value and has no else branch, so it compiles
                            // only while these two cases cover every value of the flow type.
                            DocCollectionAutocompleteFlow.id -> StringRes.FLOW_ID_TITLE
                            DocCollectionAutocompleteFlow.vital -> StringRes.FLOW_VITAL_TITLE
                        }
                    ),
                    content = page.list
                        .map {
                            // The payload is the card itself, which lets onItemSelected recover
                            // its document type without a lookup.
                            AutocompleteData.Item(
                                payload = it,
                                label = it.title
                            )
                        }
                )
            }

    override fun onItemSelected(item: AutocompleteData.Item?, query: String, data: AutocompleteFlowData?): Boolean {
        // A null item, or a payload that is not a card, returns false with no tracking and no
        // launch.
        val card = item?.payload as? DocumentCollectionCaptureFlowCard ?: return false
        tracker.trackTypeSelectionCellClick(card.documentType)
        docCaptureFlowHelper
            .launchDocCapture(
                documentType = card.documentType,
                closeEvent = DocCapture.CloseEvent(
                    resId = DocCaptureConstants.CLOSE_RES_ID,
                    inclusive = true,
                    comeFromRelevancy = args.comeFromRelevancy,
                )
            )
            .addTo(disposables)

        // Returning true reports that the selection was handled.
        return true
    }

    /**
     * Creates instances through the injected provider and registers them under a fixed key.
     */
    class Factory(
        private val factory: AppFeaturesProvider<DocCollectionDocumentTypeAutocompleteViewModel>
    ) : AutocompleteProvider.AutocompleteProviderSource {
        override val key: String
            get() = "docCollectionDocumentType"

        override fun get(): AutocompleteProvider {
            // Whether each call returns a new view model depends on the injected provider.
            return factory.get()
        }
    }
}
