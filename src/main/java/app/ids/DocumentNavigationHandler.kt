/*
 * Turns taps on document list items into navigation, capture flows, file previews or downloads,
 * based on each item's flow type and status. Every public handler takes the caller's
 * CompositeDisposable, and any Rx work it starts (capture launches, downloads, opening a
 * downloaded file) is added to it, so disposing it cancels that work. Capture-flow branches go
 * through startDocCapture. Screen changes go through documentNavigator, and previews and dialogs
 * are posted to navigationStream. openDocument links the status handlers to the
 * preview-or-download path.
 */
package app.ids

import com.soldania.R
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.callbacks.FileSaveContract
import app.callbacks.PreviewCallback
import app.melnenor.DocCaptureFlowHelper
import app.zaldavan.DocumentNavigator
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus.BLOCKED
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus.EXPIRED
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus.INCOMPLETE
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus.INVALID
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus.PROCESSING
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus.REQUIRED
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus.VALIDATED
import com.soldania.core.data.model.document.WorkerDocumentAutocomplete
import com.soldania.core.data.model.document.collection.DocumentCollectionListDocument
import com.soldania.core.data.model.document.collection.DocumentCollectionListPage
import com.soldania.core.data.model.document.collection.DocumentCollectionListSection
import com.soldania.core.data.model.document.personal.PersonalDocument
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.document.android.dialog.OpenOrUpdateDocumentDialog
import feedback.message.UserMessenger

/**
 * This routes document taps to a screen, a capture flow, a preview or a download. Every Rx
 * subscription it starts is added to the caller's CompositeDisposable.
 */
class DocumentNavigationHandler(
    private val deepLinkFactory: DeepLinkFactory,
    private val documentNavigator: DocumentNavigator,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val downloadFileUseCase: FileSaveContract,
    private val navigationStream: NavigationStream,
    private val openDownloadedFileUseCase: PreviewCallback,
    private val openOrUpdateDocumentDialog: OpenOrUpdateDocumentDialog,
    private val headsUpStream: UserMessenger,
) {
    /**
     * DOC_COLLECTION moves to the autocomplete screen for this id. DOC_CAPTURE launches capture
     * with a close event that names the autocomplete fragment, and adds the launch subscription to
     * the disposable.
     */
    fun handleAutocomplete(document: WorkerDocumentAutocomplete, disposable: CompositeDisposable) {
        val flowType = document.flowType
        when (flowType) {
            Document.FlowType.DOC_COLLECTION ->
                documentNavigator.navigateToDocumentTypeAutocomplete(document.id, true)
            Document.FlowType.DOC_CAPTURE ->
                docCaptureFlowHelper
                    .launchDocCapture(
                        documentType = document.id,
                        closeEvent = DocCapture.CloseEvent(R.id.personalDocumentsAutocompleteFragment, true)
                    )
                    .addTo(disposable)
        }
    }

    fun handleCollectionPage(
        page: DocumentCollectionListPage,
        docCollectionFlow: String,
        disposable: CompositeDisposable
    ) {
        // Takes the type of the first document across all sections in order. For example, if the
        // first section is empty and the second holds a document of type "ID", the result is "ID".
        // It is null when there are no sections, all are empty, or that entry has no document.
        val docTypeId = page.sections
            .flatMap(DocumentCollectionListSection::sectionContent)
            .firstOrNull()
            ?.document?.type

        // With no type found, nothing is dispatched, even for DOC_COLLECTION, which does not use
        // docTypeId.
        if (docTypeId != null) dispatchFlow(page.flowType, docCollectionFlow, docTypeId, disposable)
    }

    /**
     * Launches capture with no close event, unlike the autocomplete path; the disposable owns the
     * subscription.
     */
    fun startDocCapture(documentType: String, disposable: CompositeDisposable) {
        docCaptureFlowHelper
            .launchDocCapture(documentType)
            .addTo(disposable)
    }

    fun handleCollectionDocument(
        document: DocumentCollectionListDocument,
        docCollectionFlow: String,
        disposable: CompositeDisposable
    ) {
        // Each status picks one action: capture for REQUIRED, open the file for VALIDATED, go back
        // for PROCESSING, resume details for INCOMPLETE, and show the result screen for the three
        // failed states.
        when (document.status) {
            REQUIRED -> startDocCapture(document.document.type, disposable)
            VALIDATED -> openDocument(document.document, disposable)
            PROCESSING -> documentNavigator.navigateBack()
            INCOMPLETE ->
                documentNavigator.navigateToDocumentDetails(
                    docCollectionFlow,
                    document.id,
                    document.incompleteStep ?: 1
                )
            EXPIRED, INVALID, BLOCKED ->
                documentNavigator.navigateToResult(
                    document.id,
                    document.document.type
                )
        }
    }

    fun handlePersonalDocument(document: PersonalDocument, disposable: CompositeDisposable) {
        when (document.flowType) {
            // For collection flows, only REQUIRED reaches autocomplete; every other status goes to
            // the error screen for this id.
            Document.FlowType.DOC_COLLECTION -> when (document.status) {
                REQUIRED -> documentNavigator.navigateToDocumentTypeAutocomplete(document.id, false)
                VALIDATED, PROCESSING, INCOMPLETE, EXPIRED, INVALID, BLOCKED -> documentNavigator.navigateToError(document.id)
            }
            Document.FlowType.DOC_CAPTURE -> when (document.status) {
                // REQUIRED and INVALID both restart capture with the document's type; PROCESSING
                // below does the same.
                REQUIRED, INVALID -> startDocCapture(document.type, disposable)
                VALIDATED -> {
                    // An editable validated document opens the open-or-update dialog. A read-only
                    // one opens its file, or does nothing when document is null.
                    if (!document.isReadOnly) navigationStream.postEvent(NavigationEvent.dialog(openOrUpdateDocumentDialog))
                    else document.document?.let { openDocument(it, disposable) } ?: return
                }
                PROCESSING -> startDocCapture(document.type, disposable)
                // These statuses do nothing for capture flows.
                INCOMPLETE, EXPIRED, BLOCKED -> return
            }
        }
    }

    private fun dispatchFlow(
        flowType: Document.FlowType,
        docCollectionFlow: String,
        docTypeId: String,
        disposable: CompositeDisposable
    ) {
        when (flowType) {
            // The autocomplete screen gets docCollectionFlow as its id, and docTypeId goes unused
            // on this branch.
            Document.FlowType.DOC_COLLECTION -> documentNavigator.navigateToDocumentTypeAutocomplete(docCollectionFlow, false)
            Document.FlowType.DOC_CAPTURE ->
                startDocCapture(docTypeId, disposable)
        }
    }

    private fun openRibDeepLink() {
        // Posts the deep link from buildLanguageList instead of opening a file.
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildLanguageList())
    }

    fun openDocument(document: Document, disposable: CompositeDisposable) {
        // A "RIB" type returns early, so its file and preview fields are never read.
        if (document.type == "RIB") {
            openRibDeepLink()
            return
        }
        with(document.file) {
            // Previewable documents open through a deep link; others are downloaded and then opened
            if (document.preview != null || this.isImage || this.isPdf) {
                navigationStream.postDeepLinkRequest(
                    deepLinkFactory.newDocumentPreviewDeepLink(
                        document.id,
                        document
                    )
                )
            } else downloadFileUseCase.invoke(FileSaveContract.Params(this))
                .subscribeBy(
                    onError = headsUpStream::postErrorGlobalMessage,
                    onNext = { id -> subscribeDownload(disposable, id) }
                ).addTo(disposable)
        }
    }

    private fun subscribeDownload(disposable: CompositeDisposable, downloadId: Long) {
        // The open result is ignored; only the subscription is kept, so disposing cancels it.
        openDownloadedFileUseCase.invoke(downloadId)
            .subscribe()
            .addTo(disposable)
    }
}
