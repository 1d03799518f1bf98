/*
 * Declares the document upload analytics calls, from picking and uploading files through errors,
 * skipping and retrying, and the IBAN input's view, choice and parse errors.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocumentHomeSource

interface DocumentTracker {
    enum class InputIbanChoiceDialog {
        CAMERA,
        LIBRARY,
        FILE
    }

    enum class InputIbanBottomSheetErrorType {
        NAME_PARSING,
        IBAN_PARSING
    }

    fun trackDocumentPick(filePath: String, pickerType: DocumentPickerMethod)
    /**
     * documentList is a single String, not a list, and is reported alongside the Int count.
     */
    fun trackDocumentUpload(documentCount: Int, documentList: String, documentType: String)
    fun trackDocumentDelete()
    /**
     * message is a Throwable here, while trackIbanError's message is an
     * InputIbanBottomSheetErrorType.
     */
    fun trackDocumentError(message: Throwable, documentType: String, pickerType: DocumentPickerMethod)
    fun trackDocumentSubmit()
    fun trackDocumentSkip()

    fun trackDocumentStart()
    fun trackDocumentCancel()
    fun trackDocumentDone()
    fun trackDocumentType(documentType: String?)
    fun trackDocumentBack()
    fun trackDocumentSource(source: DocumentHomeSource)
    fun trackDocumentView()

    fun trackIbanChoice(click: InputIbanChoiceDialog)
    fun trackIbanError(message: InputIbanBottomSheetErrorType)
    fun trackIbanView()
    fun trackDocumentRetry()
}
