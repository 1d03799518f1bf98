package app.reimbursement.history.event

import com.soldania.core.data.model.document.Document

/** What the reimbursement detail screen posts to its view model. */
sealed interface ReimbursementDetailUiEvent {
    data object Load : ReimbursementDetailUiEvent
    data object Retry : ReimbursementDetailUiEvent
    data class DocumentClick(val document: Document) : ReimbursementDetailUiEvent
}
