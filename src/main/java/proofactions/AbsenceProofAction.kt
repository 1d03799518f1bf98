package proofactions

import com.soldania.core.data.model.document.checklist.DocumentCheckListDocument

/** Taps and events of the absence proof upload screen, posted by its fragment to the view model. */
sealed interface AbsenceProofAction {
    /** The bottom bar's button. */
    data object ActionItemClicked : AbsenceProofAction

    data class DocumentClicked(val document: DocumentCheckListDocument) : AbsenceProofAction

    /** The row shown while no proof is sent. */
    data object PlaceholderClicked : AbsenceProofAction

    /** The document capture finished (its proof is uploaded). */
    data object DocCaptureCompleted : AbsenceProofAction

    /** Off while the screen is not resumed, so no capture starts then. */
    data class UploadEnabledChanged(val documentUploadEnabled: Boolean) : AbsenceProofAction
}
