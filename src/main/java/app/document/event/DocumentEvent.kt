package app.document.event

/**
 * Events of the IBAN document screen (IbanPreviewFragment -> IbanDocumentViewModel): load the
 * IBAN, start its capture, a capture came back, the done action.
 */
sealed interface DocumentEvent {
    data object Load : DocumentEvent
    data object StartCapture : DocumentEvent
    data object DocumentCaptured : DocumentEvent
    data object Done : DocumentEvent
}
