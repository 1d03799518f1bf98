/*
 * Drives the document collection list screen from UI events. A Load event, also emitted once at
 * start, fetches the list for the flow read from saved state, and the result is shared through a
 * replaying stream. That list is combined with the loading and error state to build the row cells
 * in pageLiveData. Failures are reported through reportContentLoadingState, and the fetch
 * resubscribes on Retry. Document clicks and the continue action are throttled and handed to
 * DocumentNavigationHandler with the flow and the view model's disposables.
 */
package app.documentcollection

import app.doccollection.analytics.DocCollectionTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.row.RowItem
import com.soldania.core.data.model.document.collection.DocumentCollectionListPage
import datasource.DocumentDataSource
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import events.DocumentCollectionUiEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.extensions.toLiveData
import app.ids.DocumentNavigationHandler
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit

class DocumentCollectionViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    documentDataSource: DocumentDataSource,

    private val pageBuilder: DocumentCollectionPageBuilder,
    private val uiEventHelper: DocumentNavigationHandler,
    private val docCollectionTracker: DocCollectionTracker,
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    private val args = DocumentCollectionFlowArgs.fromSavedState(savedStateHandle)
    val flow = args.flow

    /**
     * Lazy because documentsFlowable is declared further down and would still be null if read
     * during construction. NONE skips locking, so first access should come from one thread.
     */
    val documentsLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        documentsFlowable.map { list ->
            list.title
        }.toLiveData()
    }

    val pageLiveData: LiveData<List<RowItem>> by lazy(LazyThreadSafetyMode.NONE) {
        pagesFlowable.toLiveData()
    }

    /**
     * startWithItem starts the first fetch without waiting for an event, and switchMap drops an
     * in-flight fetch when a newer Load arrives. replay(1) with autoConnect(1) connects on the
     * first subscriber, hands the latest list to later subscribers, and registers the connection
     * in disposables.
     */
    private val documentsFlowable = uiEventStream.events
        .filter { event -> event is DocumentCollectionUiEvent.Load }
        .startWithItem(DocumentCollectionUiEvent.Load)
        .switchMap { documentDataSource.getDocumentCollectionDocumentList(flow).cast(DocumentCollectionListPage::class.java) }
        .observeOn(Schedulers.computation())
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        // After an error, resubscribe once the user asks to retry
        .retryWhen { errorFlowable ->
            errorFlowable.flatMap {
                // Each error waits for the next Retry event. Resubscribing re-runs startWithItem,
                // so a retry issues a fresh fetch.
                uiEventStream.events
                    .filter { it is DocumentCollectionUiEvent.Retry }
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * The empty Optional at the start lets combineLatest emit at once, which shows the loader
     * before any list arrives. distinctUntilChanged skips emissions when the new cell list equals
     * the previous one.
     */
    private val pagesFlowable = Observable
        .combineLatest(
            documentsFlowable
                .mapToOptional()
                .startWithEmptyOptional(),
            stateStream()
        ) { documentListOptional: Optional<DocumentCollectionListPage>, state: SubmitUiModel ->
            buildDocumentSections(documentListOptional, state)
        }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Runs after the property initializers above, so the click handlers can already use
     * documentsFlowable.
     */
    init {
        subscribeUiEvents()
        docCollectionTracker.trackListPageView()
    }

    private fun buildDocumentSections(
        documentCollectionListOptional: Optional<DocumentCollectionListPage>, state: SubmitUiModel
    ) = pageBuilder.build {
        // isLoading is also true while the Optional is still empty, so get() in buildPageState
        // only runs once a list is present.
        buildPageState(
            documentCollectionListOptional = documentCollectionListOptional,
            isLoading = state.isLoading || documentCollectionListOptional.isAbsent(),
            state = state
        )
    }

    private fun DocumentCollectionPageBuilder.DocumentRowSection.buildPageState(
        documentCollectionListOptional: Optional<DocumentCollectionListPage>, isLoading: Boolean, state: SubmitUiModel
    ) {
        // An error wins over loading, and the list is rendered only when neither holds. Each
        // section gets a title cell and one row per document, and createCtaDummy follows the last
        // section.
        when {
            state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
            isLoading -> loaderCell()
            else -> documentCollectionListOptional.get().sections.forEach { section ->
                buildSection(
                    titleCell = sectionTitleCell(section.sectionTitle),
                    sectionBuilder = {
                        section.sectionContent.forEach { document ->
                            addDocumentRow(document)
                        }
                    }
                )
            }.also { createCtaDummy() }
        }
    }

    private fun subscribeUiEvents() {
        // throttleFirst keeps only the first click in each 500 ms window, so rapid taps open one
        // document.
        uiEventStream.events
            .filter { it is DocumentCollectionUiEvent.DocumentClicked }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                when (event) {
                    is DocumentCollectionUiEvent.DocumentClicked ->
                        uiEventHelper.handleCollectionDocument(event.document, flow, disposables)

                    else -> Unit
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter {
                it is DocumentCollectionUiEvent.ContinueClicked
            }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(documentsFlowable) { _, collectionList -> collectionList }
            .subscribeBy { onPageSelected(it) }
            .addTo(disposables)
    }

    private fun onPageSelected(page: DocumentCollectionListPage) {
        docCollectionTracker.trackListCtaClick()
        uiEventHelper.handleCollectionPage(page, flow, disposables)
    }
}
