/*
 * Records analytics events for the document and IBAN collection flows by forwarding each call to
 * the injected UsageTracker. Most methods send a structured event built from Feature, Screen, Item
 * and Action constants, and some of them attach a property map. The document pick and document
 * error methods instead call sendEvent with a literal event name and a flat map. The
 * Throwable-to-String mapper is used only by the error event, where it turns the exception into
 * the error_message property. Nothing is stored between calls, so they can be made in any order.
 */
package analytics.document

import app.tracking.UsageTracker
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocumentHomeSource
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.DocumentTracker
import format.LoggedMapper

class DocumentTrackerImpl(
    private val usageTracker: UsageTracker,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
) : DocumentTracker {

    /**
     * Sends the selected cell's index and value together with the typed keyword, all exactly as
     * given. It uses the same autocomplete screen as trackDocumentBack but a cell click instead of
     * a page view.
     */
    override fun trackDocumentUpload(index: Int, value: String, keyword: String) {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.PERSONAL_DOCUMENTS_AUTOCOMPLETE,
            Item.CELL,
            Action.CLICK,
            properties = mapOf(
                "index" to index,
                "value" to value,
                "keyword" to keyword,
            ),
        )
    }

    override fun trackDocumentView() {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.DOCUMENT_HOME,
            Item.PAGE,
            Action.VIEW,
        )
    }

    /**
     * Reports under Feature.IBAN_COLLECTION and Screen.IBAN_INPUT, the same pair used by
     * trackDocumentCancel and trackIbanChoice, so these events are grouped with the IBAN input
     * screen.
     */
    override fun trackDocumentStart() {
        usageTracker.trackEvent(
            Feature.IBAN_COLLECTION,
            Screen.IBAN_INPUT,
            Item.PAGE,
            Action.VIEW,
        )
    }

    override fun trackDocumentCancel() {
        usageTracker.trackEvent(
            Feature.IBAN_COLLECTION,
            Screen.IBAN_INPUT,
            Item.CTA,
            Action.CLICK,
        )
    }

    override fun trackDocumentType(documentType: String?) {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.PERSONAL_DOCUMENTS,
            Item.CELL,
            Action.CLICK,
            properties = mapOf("name" to documentType),
        )
    }

    override fun trackDocumentBack() {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.PERSONAL_DOCUMENTS_AUTOCOMPLETE,
            Item.PAGE,
            Action.VIEW,
        )
    }

    /**
     * Sends the enum constant's name rather than an ordinal, so renaming a DocumentHomeSource
     * constant changes the recorded id value. The same holds for the name-based properties sent by
     * trackIbanChoice and trackIbanError.
     */
    override fun trackDocumentSource(id: DocumentHomeSource) {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.DOCUMENT_HOME,
            Item.CELL,
            Action.CLICK,
            properties = mapOf("id" to id.name),
        )
    }

    /**
     * Goes through sendEvent with a literal name instead of the structured constants. The message
     * comes from errorMessageMapper and the method from DocumentPickerMethod.trackerValue, and the
     * document_label and document_method keys match those of trackDocumentPick.
     */
    override fun trackDocumentError(error: Throwable, documentType: String, method: DocumentPickerMethod) {
        usageTracker.sendEvent(
            "w document error",
            mapOf(
                "error_message" to errorMessageMapper.invoke(error),
                "document_label" to documentType,
                "document_method" to method.trackerValue,
            ),
        )
    }

    /**
     * Reports a CTA click under Feature.DISABILITY and Screen.SET; trackDocumentDelete uses the
     * same pair with a page view.
     */
    override fun trackDocumentSubmit() {
        usageTracker.trackEvent(
            Feature.DISABILITY,
            Screen.SET,
            Item.CTA,
            Action.CLICK,
        )
    }

    override fun trackDocumentRetry() {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.PERSONAL_DOCUMENTS,
            Item.CTA,
            Action.CLICK,
        )
    }

    /**
     * ActionType.EDIT is passed by position after Action.CLICK, which makes this the only
     * trackEvent call in the class that carries an action type.
     */
    override fun trackDocumentSkip() {
        usageTracker.trackEvent(
            Feature.IBAN_COLLECTION,
            Screen.IBAN_DETAIL,
            Item.ICON,
            Action.CLICK,
            ActionType.EDIT,
        )
    }

    override fun trackIbanChoice(choice: DocumentTracker.InputIbanChoiceDialog) {
        usageTracker.trackEvent(
            Feature.IBAN_COLLECTION,
            Screen.IBAN_INPUT,
            Item.DIALOG,
            Action.CLICK,
            properties = mapOf("choice" to choice.name),
        )
    }
    override fun trackIbanView() {
        usageTracker.trackEvent(
            Feature.IBAN_COLLECTION,
            Screen.IBAN_DETAIL,
            Item.PAGE,
            Action.VIEW,
        )
    }

    override fun trackDocumentPick(documentType: String, method: DocumentPickerMethod) {
        usageTracker.sendEvent(
            "w document uploaded",
            mapOf(
                "document_label" to documentType,
                "document_method" to method.trackerValue,
            )
        )
    }

    override fun trackDocumentDelete() {
        usageTracker.trackEvent(
            Feature.DISABILITY,
            Screen.SET,
            Item.PAGE,
            Action.VIEW,
        )
    }

    override fun trackDocumentDone() {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.PERSONAL_DOCUMENTS,
            Item.PAGE,
            Action.VIEW,
        )
    }

    /**
     * Sent as a modal event with Modal.BOTTOM_SHEET_ERROR, and the error_type property carries the
     * name of the error kind's enum constant.
     */
    override fun trackIbanError(errorType: DocumentTracker.InputIbanBottomSheetErrorType) {
        usageTracker.trackModalEvent(
            Feature.IBAN_COLLECTION,
            Screen.IBAN_INPUT,
            Modal.BOTTOM_SHEET_ERROR,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf("error_type" to errorType.name),
        )
    }
}
