package events

import com.soldania.core.data.model.document.collection.DocumentCollectionListDocument

/**
 * What the document collection's checklist (DocCollectionDocumentListFragment) tells its view
 * model (DocumentCollectionViewModel): (re)load the list, retry after an error, a document tapped,
 * the continue CTA tapped.
 */
sealed interface DocumentCollectionUiEvent {
    data object Load : DocumentCollectionUiEvent
    data object Retry : DocumentCollectionUiEvent
    data class DocumentClicked(val document: DocumentCollectionListDocument) : DocumentCollectionUiEvent
    data object ContinueClicked : DocumentCollectionUiEvent
}
