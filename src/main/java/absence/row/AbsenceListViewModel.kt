/*
 * Loads an absence page once at start and again on every Refresh event, then turns that page and
 * the submit state from stateStream into screen cells, a sticky call-to-action and an empty flag,
 * each exposed as LiveData. pageStream is the shared, replayed source behind the LiveData, and
 * init must assign it and itemsStream before any lazy property is read. Refresh events also come
 * from app result events that arrive while the screen is hidden. Click events are throttled and
 * routed to document capture or to deep links.
 */
package absence.row

import app.absence.event.AbsenceListEvent
import app.absence.event.AbsenceListEvent.ScreenDisplayStateChange
import absencelist.PageBuilder
import absencelist.PageBuilder.PageScope
import androidx.lifecycle.LiveData
import com.soldania.core.data.model.ralrefen.AbsenceListPage
import com.soldania.core.data.model.ralrefen.AbsenceListSection
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import app.melnenor.DocCaptureFlowHelper
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ResultEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.LazyThreadSafetyMode
import app.extensions.toLiveData
import logging.Logger2
import app.resources.ids.DocCaptureFormAbsenceProofNavGraphArgs
import rx.extensions.RxOperators.bufferBetween
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import dalmedex.FetchSummaryAction
import app.core.rx.invokeToObservable
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit

class AbsenceListViewModel(
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: PageBuilder,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val deepLinkFactory: DeepLinkFactory,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val getAbsenceListPageUseCase: FetchSummaryAction,
    private val tracker: AbsenceLateTracker
) : StateViewModel() {

    /**
     * Carries both the view's events and the Refresh events this class posts itself, so every
     * stream built in init and in the observers listens to the same relay.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    private val pageStream: Observable<AbsenceListPage>

    private val itemsStream: Observable<List<Any>>

    /**
     * LazyThreadSafetyMode.NONE means this must be read from one thread only; it needs
     * itemsStream, which init has already set.
     */
    val itemsLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { itemsStream.toLiveData() }

    val stickyCtaLiveData: LiveData<Optional<StickyCtaStemCell>> by lazy(LazyThreadSafetyMode.NONE) {
        // The CTA shows only when there is no not-found state, no loading error, isCtaVisible is
        // true and the page has at least one section. For example, isSending true gives enabled
        // false and loading true.
        Observable.combineLatest(
            pageStream.map { it.sections.isEmpty() },
            stateStream()
        ) { isEmpty: Boolean, uiModel: SubmitUiModel ->
            if (!uiModel.hasContentNotFound &&
                !uiModel.hasContentLoadingError &&
                uiModel.isCtaVisible &&
                !isEmpty
            ) {
                // Both casts assume the builder's receiver is a PageScope and that the built cell
                // is a StickyCtaStemCell; anything else throws ClassCastException.
                Optional.of(pageBuilder.buildCell {
                    (this as PageScope).buildStickyCta(
                        enabled = uiModel.isCtaEnabled && !uiModel.isSending,
                        loading = uiModel.isSending
                    )
                } as StickyCtaStemCell)
            } else {
                Optional.empty()
            }
        }.toLiveData()
    }

    val isEmptyLiveData: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        // Emits nothing until the first page arrives, because pageStream has no start value.
        pageStream.map { it.sections.isEmpty() }.toLiveData()
    }

    init {
        // startWithItem starts the first load on subscription, and switchMap drops a load still in
        // flight when a newer Refresh comes in.
        val absenceListPageSource = uiEventStream.events
            .filter { it is AbsenceListEvent.Refresh }
            .startWithItem(AbsenceListEvent.Refresh)
            .switchMap { getAbsenceListPageUseCase.invokeToObservable().cast(AbsenceListPage::class.java) }
            .observeOn(mainThread())
            .doOnNext { page ->
                tracker.trackAbsenceList(page.sections.flatMap { it.sectionContent })
            }

        val uiEvents = uiEventStream.events
        pageStream =
            absenceListPageSource.reportLoadingState(4, errorMessageMapper = errorMessageMapper)
                .retryWhen { it.flatMap { uiEvents.filter { it is AbsenceListEvent.RetryLoadClick } } }
                .replay(1).autoConnect(1) { it.addTo(disposables) }
        // Starting with an empty Optional lets a loader render before any page arrives.
        // distinctUntilChanged skips lists equal to the previous one.
        itemsStream = Observable.combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream()
        ) { maybePage: Optional<AbsenceListPage>, uiModel: SubmitUiModel ->
            buildPageList(
                maybePage,
                uiModel
            )
        }
            .subscribeOn(mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1) { it.addTo(disposables) }

        bindLoadingState()
        observeRefreshRequests()
        observeUiEvents()
    }

    private fun navigateToDeepLink() {
        // The help click is tracked before the deep link is posted.
        tracker.trackHelpClick()
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildHelpHome(true))
    }

    private fun bindLoadingState() {
        // Binds a flag that is true whenever the model is not sending.
        bindState(stateStream().map { uiModel -> !uiModel.isSending }, 512)
    }

    private fun buildPageList(
        maybePage: Optional<AbsenceListPage>,
        uiModel: SubmitUiModel
    ): List<Any> {
        // A missing page counts as loading, so buildPage reaches get() only when a page is
        // present, unless an error has already been handled first.
        val isLoading = uiModel.isLoading || maybePage.isAbsent()
        return pageBuilder.build { buildPage(uiModel, isLoading, maybePage) }
    }

    private fun PageScope.buildPage(
        uiModel: SubmitUiModel,
        isLoading: Boolean,
        maybePage: Optional<AbsenceListPage>
    ) {
        // Branch order sets priority: an error message beats the loader, and the loader beats the
        // empty state.
        when {
            uiModel.hasContentLoadingError -> {
                showMessage(uiModel.contentLoadingErrorMessage)
            }

            isLoading -> {
                createLoader()
            }

            maybePage.get().sections.isEmpty() -> {
                showEmptyState()
            }

            else -> {
                val page = maybePage.get()
                // The bloc section is added only when bloc is non-null, and it comes before the
                // absence sections.
                page.bloc
                    ?.let {
                        blocInfoSection {
                            (this as PageScope).buildBlocInfoSection(it)
                        }
                    }
                // Each page section becomes its own RAW section with a default divider.
                page.sections.forEach {
                    section(
                        sectionType = SectionType.RAW,
                        divider = DividerType.DEFAULT
                    ) {
                        buildSection(it)
                    }
                }
            }
        }
    }

    private fun PageScope.buildBlocInfoSection(dsBlocInfo: DSBlocInfo) {
        createBlocInfoCell(dsBlocInfo)
    }

    private fun PageScope.buildSection(section: AbsenceListSection) {
        // index counts within one section and restarts at zero for the next.
        section.sectionContent.forEachIndexed { index, cell ->
            bindAbsenceCell(index, cell)
        }
    }

    // Asks for a refresh when results arrived while the screen was not displayed
    private fun observeRefreshRequests() {
        val displayUpdateStream = uiEventStream.events.filter { it is ScreenDisplayStateChange }
            .map { it as ScreenDisplayStateChange }
        val resultOkStream = appEventStream.events.filter { it is ResultEvent }
        val displayedStream = displayUpdateStream.filter { !it.displayed }

        // Collects result events from the moment the screen goes hidden until it is displayed
        // again. However many are collected, one Refresh is posted; three results while hidden log
        // "3 times" and post a single Refresh.
        bufferBetween(resultOkStream, displayedStream) { _ ->
            displayUpdateStream.filter { it.displayed }
        }
            .subscribeBy(onNext = { eventList: List<Any> ->
                if (eventList.isNotEmpty()) {
                    Logger2.log("AbsenceList refresh requested %s times", eventList.size)
                    uiEventStream.post(AbsenceListEvent.Refresh)
                }
            })
            .addTo(disposables)
    }

    private fun observeUiEvents() {
        // throttleFirst keeps the first tap and drops further taps within 500 ms. The is-check
        // inside re-narrows the type, because filter leaves it as Any.
        uiEventStream.events
            .filter { it is AbsenceListEvent.ToJustifyClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event: Any ->
                if (event is AbsenceListEvent.ToJustifyClick) {
                    tracker.trackStatusFilter(event.status)
                    when (event.flow) {
                        ShiftAbsenceJustificationFlow.DOC_CAPTURE -> {
                            // The returned disposable is added to disposables so the capture flow
                            // is tied to this view model.
                            docCaptureFlowHelper.launchDocCapture(
                                "ABSENCE_PROOF",
                                formExtras = DocCaptureFormAbsenceProofNavGraphArgs(
                                    absenceId = event.id
                                ).toBundle()
                            )
                                .addTo(disposables)
                        }

                        ShiftAbsenceJustificationFlow.MEDICAL_IT -> {
                            // The medical flow opens a showcase deep link keyed by the absence id
                            // instead of document capture.
                            navigationStream.postDeepLinkRequest(
                                deepLinkFactory.buildShowcaseLink(event.id)
                            )
                        }
                    }
                }
            }
            .addTo(disposables)

        // The empty-state CTA and the sticky CTA below both open help home, but each is throttled
        // on its own.
        uiEventStream.events
            .filter { it is AbsenceListEvent.ContentEmptyCtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is AbsenceListEvent.ContentEmptyCtaClick) {
                    navigateToDeepLink()
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is AbsenceListEvent.CtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is AbsenceListEvent.CtaClick) {
                    navigateToDeepLink()
                }
            }
            .addTo(disposables)
    }
}
