/*
 * Loads a worker IBAN whenever a Load event arrives, combines it with the submit state into page
 * cells, and starts document capture on capture events. Load events from the shared event relay
 * drive a fetch on the computation scheduler, and the result is replayed to later subscribers.
 * pageObservable joins that result with stateStream() and passes both to IbanPageBuilder.
 * pagesLiveData exposes the pages to the view, and every subscription and connection is tied to
 * disposables.
 */
package app.document.ui

import androidx.lifecycle.LiveData
import datasource.DocumentDataSource
import app.melnenor.DocCaptureFlowHelper
import app.document.event.DocumentEvent
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import rx.extensions.isAbsent
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.feature.analytics.feature.DocumentTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * Responsible for loading, building state and tracking Iban document.
 */
class IbanDocumentViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    documentDataSource: DocumentDataSource,
    private val pageBuilder: IbanPageBuilder,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val tracker: DocumentTracker
) : StateViewModel() {

    /**
     * One relay carries both Load and StartCapture events, and the view posts into it through
     * getUiEventStream.
     */
    private val uiEventStream = uiEventStreamFactory.create()

    /**
     * Lazy so that pageObservable, which is declared later, is initialised before it is read; an
     * eager initializer would run first and find it null.
     */
    val pagesLiveData: LiveData<List<*>> by lazy(LazyThreadSafetyMode.NONE) {
        pageObservable.toLiveData()
    }

    private val dataObservable = run {
        val loadedDocument = uiEventStream.events
            .filter { it is DocumentEvent.Load }
            .doOnNext {
                // Marks loading only for Load events that come from the view; the startWithItem
                // Load is added after this step, so the first fetch skips this update.
                submitUpdate(StateUpdate(SubmitUiModel(8), true))
            }
            .startWithItem(DocumentEvent.Load)
            .observeOn(Schedulers.computation())
            .switchMap { documentDataSource.getWorkerIban().cast(WorkerIban::class.java) }
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        val uiEvents = uiEventStream.events
        // When the fetch is resubscribed, startWithItem emits Load again, so the Load that ended
        // the wait gives exactly one fetch. replay(1) keeps the last IBAN for late subscribers,
        // and autoConnect(1, ...) starts fetching on the first subscriber and passes the
        // connection to disposables.
        loadedDocument
            // After an error, the next load event resubscribes the stream
            .retryWhen { errors -> errors.flatMap { uiEvents.filter { it is DocumentEvent.Load }.take(1) } }
            .replay(1)
            .autoConnect(
                1,
                disposableConsumer(disposables)
            )
    }

    /**
     * startWithEmptyOptional lets combineLatest emit as soon as stateStream emits, so a
     * placeholder page shows before any data arrives; distinctUntilChanged drops page lists equal
     * to the previous one.
     */
    private val pageObservable: Observable<List<*>> =
        Observable.combineLatest(
            dataObservable.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction { ibanOptional: Optional<WorkerIban>, state: SubmitUiModel ->
                buildPages(ibanOptional, state)
            }
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(
                1,
                disposableConsumer(disposables)
            )

    /**
     * Runs after all property initializers, so the capture subscription is made and the view is
     * tracked once per ViewModel.
     */
    init {
        observeUserEvents()
        tracker.trackIbanView()
    }

    private fun buildPages(
        ibanOptional: Optional<WorkerIban>,
        state: SubmitUiModel
    ): List<*> = pageBuilder.build {
        buildPageSections(state, ibanOptional)
    }


    private fun postDocumentEvent() {
        docCaptureFlowHelper.launchDocCapture("RIB").addTo(disposables)
    }

    /**
     * Builds page (section) indicating error, loading state or final data result.
     */
    private fun IbanPageBuilder.IbanSectionBuilder.buildPageSections(
        state: SubmitUiModel,
        optional: Optional<WorkerIban>
    ) {
        // The order of branches sets precedence: an error shows even if an IBAN was loaded
        // earlier, and loading hides held data until it ends.
        when {
            state.hasContentLoadingError -> errorSection(state.contentLoadingErrorMessage)
            state.isLoading || optional.isAbsent() -> placeholderSection()
            else -> {
                // Reached only after the previous branch has ruled out an absent value.
                val iban = optional.get()
                section {
                    addIbanSections(iban)
                }
            }
        }
    }

    private fun IbanPageBuilder.IbanSectionBuilder.addIbanSections(
        iban: WorkerIban
    ) {
        addIbanHolderRow(iban)
        addIbanRow(iban)
    }

    /**
     * Starts the document capture flow on capture events, at most once every 500 ms.
     */
    private fun observeUserEvents() {
        // throttleFirst lets through the first event of each 500 ms window, so taps at 0, 200 and
        // 600 ms start capture at 0 and 600 only.
        val observable = uiEventStream.events
            .filter { it is DocumentEvent.StartCapture }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(
                this::handleDocumentEvent
            )
        observable.addTo(disposables)
    }

    fun getUiEventStream() = uiEventStream

    /**
     * Tracks the start before launching capture with the "RIB" type, and adds the returned
     * Disposable to disposables.
     */
    private fun handleDocumentEvent(event: Any) {
        if (event is DocumentEvent.StartCapture) {
            tracker.trackDocumentStart()
            postDocumentEvent()
        }
    }

}
