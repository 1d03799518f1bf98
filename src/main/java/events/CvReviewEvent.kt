package events

import com.soldania.core.data.model.cv.certificate.WorkerCertificate

/** The certificates list's UI events (CertificateListViewModel). */
sealed class CvReviewEvent {
    /** Loads the page again. */
    object Refresh : CvReviewEvent()

    /** The error state's retry. */
    object Retry : CvReviewEvent()

    /** The list's add button. */
    object ListEvent : CvReviewEvent()

    /** The empty state's call to action. */
    object EmptyStateEvent : CvReviewEvent()

    data class CertificateSelectedEvent(val certificate: WorkerCertificate) : CvReviewEvent()
}
