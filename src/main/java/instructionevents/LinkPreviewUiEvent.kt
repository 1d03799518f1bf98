package instructionevents

/** The instruction link page's events: the page's load progress and the acknowledge steps. */
sealed interface LinkPreviewUiEvent {
    data class ProgressChanged(val progress: Int) : LinkPreviewUiEvent

    data object AcknowledgeClicked : LinkPreviewUiEvent

    data object AcknowledgeConfirmed : LinkPreviewUiEvent
}
