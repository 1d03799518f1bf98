/*
 * Drives a document preview screen. It reads navigation arguments for a document, its allowed
 * actions and a title, and builds a preview either from those arguments or from
 * DocumentDataSource. The preview is exposed as LiveData for the title, the action list and the
 * side files. One replayed preview stream feeds the LiveData, the empty-state binding, open
 * tracking and every click handler, so all of them see the same preview. Clicks arrive on
 * uiEventStream, are throttled, paired with the latest preview and routed to download, share, URL,
 * dialog, capture-flow or navigation handlers. All subscriptions are added to the inherited
 * disposables.
 */
package app.preview.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.callbacks.FileSaveContract
import app.callbacks.LocationCallback2
import app.clicks.ClickEvent
import app.clicks.ConfirmDeleteClick
import app.clicks.ReturnEvent
import app.text3.TextSource
import javax.inject.Provider as ValueProvider
import datasource.DocumentDataSource
import app.melnenor.DocCaptureFlowHelper
import app.extensions.toLiveData
import app.jalvevex.events.DocumentPreviewRemovedEvent
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocumentPreview
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.DocumentPreviewTracker
import com.soldania.feature.document.preview.android.dialog.DocumentPreviewDeleteConfirmDialog
import com.soldania.feature.document.preview.android.dialog.DocumentPreviewInfoDialog
import com.soldania.feature.preview.model.DocPreviewAction
import common.state.reporting.StateViewModel
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.ui.row.RowItem as DialogCell
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.merge
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class DocumentPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    documentDataSource: DocumentDataSource,
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val textSource: TextSource,
    private val downloadFileUseCase: FileSaveContract,
    private val shareFileDataUseCase: LocationCallback2,
    private val config: ValueProvider<SoldaniaConfig>,
    private val navigationStream: NavigationStream,
    private val docPreviewTracker: DocumentPreviewTracker,
    private val confirmDeleteDialogFactory: DocumentPreviewDeleteConfirmDialog.Factory,
    private val docCaptureFlowHelper: DocCaptureFlowHelper
) : StateViewModel() {

    /**
     * Every other navigation-derived field below is read from this, so it must be declared first.
     */
    private val navArgs: DocumentPreviewFragmentArgs =
        DocumentPreviewFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * A null actions argument falls back to a single Download action. An empty array is kept as an
     * empty list, and in that case no click matches any action.
     */
    private val actions: List<DocPreviewAction> =
        navArgs.documentActions?.toList()
            ?: listOf(DocPreviewAction.Download())

    /**
     * Holds the documentTitle argument. When non-empty, titleLiveData shows it instead of the
     * first side's title.
     */
    private val documentId: String? = navArgs.documentTitle

    private val document: Document? = navArgs.document

    /**
     * The list is emitted once and never changes. NONE skips locking, so first access is expected
     * on a single thread.
     */
    val actionsLiveData: LiveData<List<DocPreviewAction>> by lazy(LazyThreadSafetyMode.NONE) {
        Observable
            .just(actions)
            .toLiveData()
    }

    /**
     * Each ViewModel gets its own relay from the factory. The UI sends clicks into it, and
     * showInfoIfNeeded sends an InfoClick into it as well.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * This is lazy, so sharedPreview, which is declared further down, is already initialised when
     * the else branch runs.
     */
    val titleLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        if (!documentId.isNullOrEmpty()) {
            Observable
                .just(documentId)
                .toLiveData()
        } else {
            // Previews built from navigation arguments have their titles cleared to "". With no
            // title argument, the title is "" until a loaded side with a title arrives.
            sharedPreview
                .map(FirstDocumentIdMapper)
                .toLiveData()
        }
    }

    /**
     * Each emitted list holds the file of every side, in side order, not an id.
     */
    val previewLiveData: LiveData<List<*>> by lazy(LazyThreadSafetyMode.NONE) {
        documentIds.toLiveData()
    }

    /**
     * An empty documentId or the "emptyPreviewId" marker means nothing is loaded. The preview is
     * then either the passed document as its only side, or no sides at all.
     */
    private val previewSource: Observable<DocumentPreview> =
        if (navArgs.documentId.isEmpty() || navArgs.documentId == "emptyPreviewId") {
            if (document != null) {
                Observable.just(DocumentPreview(listOf(document.copy(title = ""))))
            } else {
                Observable.just(DocumentPreview(emptyList()))
            }
        } else {
            // Class.cast throws for any item that is not a DocumentPreview, which turns into an
            // error on this stream.
            documentDataSource.getDocumentWithSides(navArgs.documentId).cast(DocumentPreview::class.java)
        }

    // Shared by all subscribers; connects on the first subscription and replays the latest preview.
    private val sharedPreview: Observable<DocumentPreview> =
        previewSource
            .doOnNext { preview ->
                docPreviewTracker.trackPreviewOpen(documentIdOf(preview), actions.map(::toTrackingClick))
            }
            .startWithItem(DocumentPreview(listOfNotNull(document?.copy(title = ""))))
            .reportContentLoadingState(
                errorMessageMapper = errorMessageMapper
            )
            .retryWhen(RetryOnErrorFunction(uiEventStream.events))
            .replay(1)
            .autoConnect(1) { disposable -> disposables.add(disposable) }

    /**
     * This mapped stream subscribes to sharedPreview, so it only starts work once previewLiveData
     * is observed.
     */
    private val documentIds: Observable<List<*>> =
        sharedPreview.map(DocumentIdsMapper)

    /**
     * Order matters here. bindEvents subscribes to uiEventStream before showInfoIfNeeded may send
     * an InfoClick, so that click reaches handleAction.
     */
    init {
        val isPreviewEmpty =
            sharedPreview
                .map(IsPreviewEmptyMapper)
        bindState(isPreviewEmpty, 256)

        bindEvents()

        // take(1) receives whatever preview replay holds at this moment, then disposes.
        sharedPreview
            .take(1)
            .subscribeBy(
                onNext = { preview -> showInfoIfNeeded(preview) }
            )
            .addTo(disposables)
    }

    /**
     * The auto-opened info dialog is sent through the normal click path. It is therefore tracked,
     * and it starts the 500 ms throttle window, so a user click within that window is dropped.
     */
    private fun showInfoIfNeeded(preview: DocumentPreview) {
        if (document == null || navArgs.documentId.isEmpty() || navArgs.documentId == "emptyPreviewId") {
            val infoAction = actions.find { it.matches(ClickEvent.InfoClick()) }
            if (infoAction != null) {
                uiEventStream.send(ClickEvent.InfoClick())
            }
        }
    }

    /**
     * The first side's type serves as the id for tracking and for the delete dialog. An empty
     * preview gives "".
     */
    private fun documentIdOf(preview: DocumentPreview): String = preview.sides.firstOrNull()?.type ?: ""

    /**
     * Pairs each click type with its action subtype. Edit, Email, Help and Upload actions are
     * never matched by any click.
     */
    private fun DocPreviewAction.matches(actionClick: ClickEvent): Boolean {
        return when {
            actionClick is ClickEvent.DownloadClick && this is DocPreviewAction.Download -> true
            actionClick is ClickEvent.PlayTutorialClick && this is DocPreviewAction.PlayTutorial -> true
            actionClick is ClickEvent.ShareClick && this is DocPreviewAction.Share -> true
            actionClick is ClickEvent.DeleteClick && this is DocPreviewAction.Delete -> true
            actionClick is ClickEvent.InfoClick && this is DocPreviewAction.Info -> true
            actionClick is ClickEvent.DocCaptureClick && this is DocPreviewAction.DocCaptureAction -> true
            else -> false
        }
    }

    /**
     * Without a Delete action in the list, a DeleteClick shows nothing.
     */
    private fun showDeleteDialog(preview: DocumentPreview, deleteAction: DocPreviewAction.Delete?) {
        if (deleteAction != null) {
            val dialog = confirmDeleteDialogFactory.create(
                documentType = documentIdOf(preview),
                config = deleteAction.dialogConfig,
                payload = deleteAction.payload
            )
            navigationStream.postEvent(NavigationEvent.dialog(dialog))
        }
    }

    /**
     * The disposable returned by the capture flow is added to disposables, so it is cleared along
     * with the ViewModel.
     */
    private fun showDocCapture(docCaptureAction: DocPreviewAction.DocCaptureAction.DocCaptureActionConfig?) {
        if (docCaptureAction != null) {
            docCaptureFlowHelper
                .launchDocCapture(
                    documentType = docCaptureAction.documentType,
                    closeEvent = docCaptureAction.closeEvent,
                    formExtras = docCaptureAction.formExtras
                )
                .addTo(disposables)
        }
    }

    /**
     * Starts one save call per side and merges them. onComplete, and so the message, fires once
     * after every save completes. The first error goes to the messenger and ends the merged
     * stream. With no sides, the merge completes at once and the message still shows.
     */
    private fun downloadDocuments(preview: DocumentPreview) {
        preview.sides
            .map { document -> downloadFileUseCase(FileSaveContract.Params(document.file)) }
            .merge()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onComplete = ::showDownloadMessage
            )
            .addTo(disposables)
    }

    private fun showDownloadMessage() {
        headsUpStream.showMessage(textSource.getText())
    }

    /**
     * Tracking happens before dispatch, and for every click. isIconClickTracker chooses between
     * the confirm event and the plain action event.
     */
    private fun handleAction(event: ClickEvent, preview: DocumentPreview) {
        if (event.isIconClickTracker) {
            docPreviewTracker.trackPreviewActionConfirm(
                documentId = documentIdOf(preview),
                actionClick = event.toActionClick()
            )
        } else {
            docPreviewTracker.trackPreviewAction(
                documentId = documentIdOf(preview),
                actionClick = event.toActionClick()
            )
        }

        // An action carrying a navEvent overrides the built-in behaviour for its click type.
        // Download, PlayTutorial and Share still work when their action is absent from the list.
        // Delete, Info and DocCapture need the action's configuration and do nothing without it.
        val action = actions.find { it.matches(event) }
        val navEvent = action?.navEvent
        if (navEvent != null) {
            navigationStream.postEvent(navEvent.copy())
        } else {
            when (event) {
                is ClickEvent.DownloadClick -> downloadDocuments(preview)
                is ClickEvent.PlayTutorialClick -> openHelpUrl()
                is ClickEvent.ShareClick -> shareDocuments(preview)
                is ClickEvent.DeleteClick -> showDeleteDialog(preview, (action as? DocPreviewAction.Delete))
                is ClickEvent.InfoClick -> showInfoDialog((action as? DocPreviewAction.Info)?.cellList as List<DialogCell>?)
                is ClickEvent.DocCaptureClick -> showDocCapture((action as? DocPreviewAction.DocCaptureAction)?.config)
            }
        }
    }

    /**
     * A null or empty cell list shows no dialog.
     */
    private fun showInfoDialog(cellList: List<DialogCell>?) {
        if (cellList != null) {
            if (cellList.isNotEmpty()) {
                val dialog = DocumentPreviewInfoDialog(cellList)
                navigationStream.postEvent(NavigationEvent.dialog(dialog))
            }
        }
    }

    /**
     * The when has no else branch, so adding a ClickEvent subtype will not compile until it is
     * mapped here.
     */
    private fun ClickEvent.toActionClick(): DocumentPreviewTracker.DocPreviewActionClick = when (this) {
        is ClickEvent.DeleteClick -> DocumentPreviewTracker.DocPreviewActionClick.DELETE
        is ClickEvent.DownloadClick -> DocumentPreviewTracker.DocPreviewActionClick.DOWNLOAD
        is ClickEvent.InfoClick -> DocumentPreviewTracker.DocPreviewActionClick.INFO
        is ClickEvent.PlayTutorialClick -> DocumentPreviewTracker.DocPreviewActionClick.PLAY_TUTORIAL
        is ClickEvent.ShareClick -> DocumentPreviewTracker.DocPreviewActionClick.SHARE
        is ClickEvent.DocCaptureClick -> DocumentPreviewTracker.DocPreviewActionClick.DOC_CAPTURE
    }

    /**
     * This is exhaustive over DocPreviewAction in the same way. It reports every configured
     * action, including ones no click can trigger, when a preview opens.
     */
    private fun toTrackingClick(action: DocPreviewAction): DocumentPreviewTracker.DocPreviewActionClick = when (action) {
        is DocPreviewAction.Delete -> DocumentPreviewTracker.DocPreviewActionClick.DELETE
        is DocPreviewAction.Download -> DocumentPreviewTracker.DocPreviewActionClick.DOWNLOAD
        is DocPreviewAction.Edit -> DocumentPreviewTracker.DocPreviewActionClick.EDIT
        is DocPreviewAction.Email -> DocumentPreviewTracker.DocPreviewActionClick.EMAIL
        is DocPreviewAction.Help -> DocumentPreviewTracker.DocPreviewActionClick.HELP
        is DocPreviewAction.Info -> DocumentPreviewTracker.DocPreviewActionClick.INFO
        is DocPreviewAction.PlayTutorial -> DocumentPreviewTracker.DocPreviewActionClick.PLAY_TUTORIAL
        is DocPreviewAction.Share -> DocumentPreviewTracker.DocPreviewActionClick.SHARE
        is DocPreviewAction.Upload -> DocumentPreviewTracker.DocPreviewActionClick.UPLOAD
        is DocPreviewAction.DocCaptureAction -> DocumentPreviewTracker.DocPreviewActionClick.DOC_CAPTURE
    }

    /**
     * The removal event goes to the app-wide relay, not the screen relay, and carries the payload
     * from ConfirmDeleteClick. The screen then navigates up.
     */
    private fun sendPayloadEvent(payload: Parcelable?) {
        appEventStream.send(DocumentPreviewRemovedEvent(payload))
        navigationStream.postEvent(NavigationEvent.up())
    }

    /**
     * The config provider is read at click time, so the link reflects the current config.
     */
    private fun openHelpUrl() = navigationStream.postEvent(NavigationEvent.openUrl(config.get().links.payslipVideo))

    /**
     * This mirrors downloadDocuments: one share call per side, merged. Errors go to the messenger,
     * and there is no success message.
     */
    private fun shareDocuments(preview: DocumentPreview) {
        preview.sides
            .map { document -> shareFileDataUseCase(document.file) }
            .merge()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage
            )
            .addTo(disposables)
    }

    private fun bindEvents() {

        // Only the first ClickEvent in each 500 ms window passes. For example, taps at 0, 300 and
        // 600 ms handle the first and the third.
        val previewOpen = uiEventStream
            .events
            .filter { it is ClickEvent }
            .map { it as ClickEvent }
            .throttleFirst(PREVIEW_ACTION_FAST_CLICK_THR, TimeUnit.MILLISECONDS)

        // withLatestFrom uses the latest replayed preview. That can be the placeholder from
        // startWithItem, with one or no sides, if loading has not finished.
        previewOpen
            .withLatestFrom(sharedPreview)
            .subscribeBy { (actionClick, preview) ->
                handleAction(actionClick, preview)
            }
            .addTo(disposables)

        // Delete confirmations and return events each have their own throttle, so they are not
        // dropped by a recent action click.
        uiEventStream
            .events
            .filter { it is ConfirmDeleteClick }
            .throttleFirst(PREVIEW_DELETE_ACTION_FAST_CLICK_THR, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ConfirmDeleteClick) {
                    // filter does not narrow the type, so the is-check is what gives access to
                    // payload.
                    sendPayloadEvent(event.payload)
                }
            }
            .addTo(disposables)

        uiEventStream
            .events
            .filter { it is ReturnEvent }
            .throttleFirst(PREVIEW_DOC_CAPTURE_FAST_CLICK_THR, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ReturnEvent) {
                    // ReturnEvent only navigates back. Nothing is tracked for it.
                    navigationStream.postEvent(NavigationEvent.back())
                }
            }
            .addTo(disposables)
    }

    /**
     * Maps a preview to its first side's title, or "" when there are no sides.
     */
    private object FirstDocumentIdMapper : Function<DocumentPreview, String> {
        override fun apply(it: DocumentPreview): String {
            return firstDocumentId(it)
        }

        private fun firstDocumentId(it: DocumentPreview): String {
            return it.sides.firstOrNull()?.title ?: ""
        }
    }

    // The retry trigger filters out every event, so a failed preview load is never resubscribed.
    private class RetryOnErrorFunction(
        private val subject: Observable<Any>
    ) : Function<Observable<Throwable>, ObservableSource<*>> {

        /**
         * Turns each error into a stream that passes no event, so the retry handler itself never
         * emits.
         */
        private class EmptyOnErrorFunction(
            private val subject: Observable<Any>
        ) : Function<Throwable, Observable<Any>> {

            override fun apply(it: Throwable): Observable<Any> {
                return emptyOnError(it)
            }

            private fun emptyOnError(it: Throwable): Observable<Any> {
                return subject.filter(AlwaysFalsePredicate())
            }

            private class AlwaysFalsePredicate : Predicate<Any> {
                override fun test(p0: Any): Boolean {
                    return false
                }
            }
        }

        /**
         * retryWhen calls this once with the stream of errors.
         */
        override fun apply(o: Observable<Throwable>): ObservableSource<*> {
            return retryUntilCancelled(o)
        }

        private fun retryUntilCancelled(errors: Observable<Throwable>): ObservableSource<*> {
            return errors.flatMap(EmptyOnErrorFunction(subject))
        }
    }

    /**
     * Extracts side files in order, feeding previewLiveData.
     */
    private object DocumentIdsMapper : Function<DocumentPreview, List<*>> {
        override fun apply(it: DocumentPreview): List<*> {
            return documentIds(it)
        }

        private fun documentIds(it: DocumentPreview): List<*> {
            return it.sides.map { document -> document.file }
        }
    }

    /**
     * True when the preview has no sides. The placeholder built without a document is empty, so
     * this starts out true in that case.
     */
    private object IsPreviewEmptyMapper : Function<DocumentPreview, Boolean> {
        override fun apply(it: DocumentPreview): Boolean {
            return isPreviewEmpty(it)
        }

        private fun isPreviewEmpty(it: DocumentPreview): Boolean {
            return it.sides.isEmpty()
        }
    }

    /**
     * All three throttle windows are 500 ms and are applied per stream.
     */
    companion object {
        private const val PREVIEW_ACTION_FAST_CLICK_THR = 500L
        private const val PREVIEW_DELETE_ACTION_FAST_CLICK_THR = 500L
        private const val PREVIEW_DOC_CAPTURE_FAST_CLICK_THR = 500L
    }
}
