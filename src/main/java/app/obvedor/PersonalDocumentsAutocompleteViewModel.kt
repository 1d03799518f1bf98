/*
 * Supplies personal-document suggestions to the autocomplete feature. loadSuggestions reads the
 * screen arguments and asks DocumentDataSource for the matching list. It maps that list into one
 * titled AutocompleteData block whose items keep each document as their payload. onItemSelected
 * recovers that payload, tracks the choice and passes the document to the navigation handler,
 * while onReset only tracks going back. The nested source exposes this provider under a fixed key
 * and hands every get call to the injected Provider.
 */
package app.obvedor

import javax.inject.Provider
import androidx.lifecycle.SavedStateHandle
import datasource.DocumentDataSource
import text.TextSource
import app.ids.DocumentNavigationHandler
import app.res.strings.StringRes
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.document.WorkerDocumentAutocomplete
import com.soldania.core.data.model.document.WorkerDocumentAutocompleteList
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteProvider
import io.reactivex.rxjava3.core.Observable

class PersonalDocumentsAutocompleteViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val textSource: TextSource,
    private val documentDataSource: DocumentDataSource,
    private val documentTracker: DocumentTracker,
    private val uiEventHelper: DocumentNavigationHandler,
) : AutocompleteProvider() {

    override val shouldShowHeaders: Boolean = true

    override fun loadSuggestions(): Observable<AutocompleteData> {
        // The arguments are read again on every load, so a missing key means the document
        // collection is included.
        val args = PersonalDocumentsAutocompleteFragmentArgs.fromSavedStateHandle(savedStateHandle)
        // Rx cast emits a ClassCastException error if the source emits anything other than a
        // WorkerDocumentAutocompleteList.
        return documentDataSource.getDocumentAutocomplete(args.includeDocCollection).cast(WorkerDocumentAutocompleteList::class.java)
            .map { list ->
                AutocompleteData(
                    title = textSource.getString(StringRes.personalDocumentsTitle),
                    content = list.documents.map { document ->
                        AutocompleteData.Item(
                            payload = document,
                            label = document.title,
                        )
                    }
                )
            }
    }

    override fun onItemSelected(
        item: AutocompleteData.Item?,
        query: String,
        data: AutocompleteFlowData?,
    ): Boolean {
        // A null item, or a payload that is not a WorkerDocumentAutocomplete, returns false
        // without tracking or navigating.
        val document = item?.payload as? WorkerDocumentAutocomplete
            ?: return false
        // The item index, document id and the query typed so far are recorded before navigation
        // starts.
        documentTracker.trackDocumentUpload(item.index, document.id, query)
        uiEventHelper.handleAutocomplete(document, disposables)

        return true
    }

    override fun onReset() {
        documentTracker.trackDocumentBack()
    }

    class PersonalDocumentAutocompleteProvider(
        private val factory: Provider<AutocompleteProvider>,
    ) : AutocompleteProvider.AutocompleteProviderSource {

        override val key: String = "obveDor"

        override fun get(): AutocompleteProvider =
            factory.get()
    }

    companion object
}
