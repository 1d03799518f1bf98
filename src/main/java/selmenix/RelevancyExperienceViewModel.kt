/*
 * Shows the experiences relevant to a job offer and lets the worker confirm them or go to CV
 * review. A page load keyed by the offer id runs on each Refresh event and is shared through a
 * one-item replay. It is combined with the submit state from stateStream() into the cell list that
 * liveState exposes. Primary and secondary CTA clicks are throttled, paired with the latest loaded
 * page, and routed by its RelevancyStatus to either submitRelevancy or CV review navigation.
 */
package selmenix

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.jalvevex.args.ResumeReviewDetailFragmentArgs
import app.jalvevex.events.CellLoaderBinding
import app.jalvevex.events.EventRelay
import app.jalvevex.events.notifyRelevancyChanged
import app.extensions.toLiveData
import app.joboffer2.JobOfferLocationConfirmationFragmentArgs
import app.joboffers.FilterStringIds
import app.ui.event3.UiEvent
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.mission.job.RelevancyStatus
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperienceSection
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import format.LoggedMapper
import selmenix.SelmeNixSection.SelmeNixSectionScope
import lanvera.PageBuilder
import lanvera.RelevancyRequest
import job.relevancy.getMissingHintRes
import job.relevancy.getPrimaryActionCta
import job.relevancy.getSecondaryActionCta
import rx.extensions.OptionalOperators
import rx.extensions.RxOperators
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import java.util.concurrent.TimeUnit
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

/**
 * savedStateHandle, uiEventStreamFactory and errorMessageMapper are only used while fields are
 * initialised; the other dependencies are kept as properties.
 */
class RelevancyExperienceViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: SelmeNixSection,
    private val getRelevancyExperienceUseCase: PageBuilder,
    private val setRelevancyExperienceUseCase: RelevancyRequest,
    private val headsUpStream: UserMessenger,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val jobOfferTracker: JobOfferTracker
) : StateViewModel() {

    /**
     * jobOfferId from these args keys both the page load and every submit request.
     */
    private val args = JobOfferLocationConfirmationFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Per-instance relay that carries screen events and also receives the Refresh events emitted
     * by requestRefresh.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()
    /**
     * Backs liveState. NONE mode means no synchronization, so the first access must come from a
     * single thread; the null seed makes the provider return the pages LiveData as is.
     */
    private val pagesLazy = lazy(LazyThreadSafetyMode.NONE, PagesLiveDataProvider(null, this))
    /**
     * replay(1) hands late subscribers the last page. autoConnect(1) starts loading on the first
     * subscriber, which is the withLatestFrom subscription made in throttleActions during init;
     * the connection is added to disposables.
     */
    private val pageSource: Observable<WorkerApplicationRelevancyExperiencePage> =
        uiEventStream.events.filter(RefreshEventFilter).startWithItem(UiEvent.Refresh.INSTANCE)
            .switchMap {
                // switchMap drops an in-flight load when a newer Refresh arrives, so only the
                // latest request's page is emitted; startWithItem makes the first load run without
                // an explicit Refresh.
                getRelevancyExperienceUseCase(PageBuilder.PageScope(args.jobOfferId))
            }
            .observeOn(Schedulers.computation())
            .doOnNext(PageTrackingConsumer(jobOfferTracker))
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen(RetryOnErrorFunction(uiEventStream.events))
            .replay(1)
            .autoConnect(1, RxOperators.addingTo(disposables))

    /**
     * Starts with an empty Optional so a list is built before any page arrives, which buildItems
     * renders as the loader; distinctUntilChanged skips rebuilds that produce an equal list.
     */
    private val pages by lazy<Observable<List<Any>>> {
        Observable.combineLatest(
            OptionalOperators.startWithEmpty(OptionalOperators.asOptional(pageSource)),
            stateStream(),
            PageStateCombiner(this)
        ).subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1).autoConnect(
            1,
            RxOperators.addingTo(disposables)
        )
    }

    /**
     * throttleActions subscribes to pageSource, so the first page load starts during construction.
     */
    init {
        bindState()
        observeRefresh()
        throttleActions()
    }

    private fun bindState() {
        // The flag is true only when the state is neither sending nor loading; isSending=false
        // with isLoading=true gives false.
        val idleStream = stateStream().map(IdleStateMapper)
        bindState(idleStream, 4194816)
    }

    /**
     * throttleFirst keeps the first click in each 500 ms window, so a double tap acts once.
     * withLatestFrom drops clicks made before any page has loaded and pairs later ones with the
     * newest page.
     */
    private fun throttleActions() {
        uiEventStream.events.filter(ClickEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageSource).subscribeBy(onNext = this::submitOnWarning).addTo(disposables)
        uiEventStream.events.filter(ActionEventFilter).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageSource).subscribeBy(onNext = this::submitOnMissing).addTo(disposables)
    }

    private fun navigateToCvReview() {
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                FilterStringIds.cvReview,
                ResumeReviewDetailFragmentArgs(
                    CvReviewSource.RELEVANCY
                ).toBundle()
            )
        )
    }

    // Collects app events while the screen is hidden and refreshes once it is displayed again.
    private fun observeRefresh() {
        // Only ScreenDisplayStateChange events pass the filter, so the cast in PageResultCaster
        // cannot fail.
        val displayStates = uiEventStream.events.filter(PageResultFilter).map(PageResultCaster)
        val appEvents = appEventStream.events.filter(AppEventTypeFilter)
        val hiddenStates = displayStates.filter(NotReadyPageFilter)
        // hiddenStates opens a buffer on app events and selectReadyPages supplies the displayed
        // states that close it; each collected list goes to requestRefresh.
        RxOperators.bufferBetween(appEvents, hiddenStates) { selectReadyPages(displayStates, it) }
            .subscribeBy(onNext = ::requestRefresh)
            .addTo(disposables)
    }

    /**
     * On success the relevancy change is announced on the app event stream before navigating up;
     * on error a global message is posted and the screen stays open.
     */
    private fun submitRelevancy(order: WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder) {
        setRelevancyExperienceUseCase(
            RelevancyRequest.RelevancyParams(
                args.jobOfferId, order
            )
        ).let { relevanceExperience ->
            relevanceExperience
                .reportSendingState()
                .subscribeBy(onError = headsUpStream::postErrorGlobalMessage) {
                    appEventStream.notifyRelevancyChanged()
                    navigationStream.postEvent(NavigationEvent.Up())
                }.addTo(disposables)
        }

    }

    /**
     * isLoading also covers a missing page: a state that is not loading, paired with an empty
     * Optional, still yields the loader cell.
     */
    private fun buildItems(

        pages: Optional<WorkerApplicationRelevancyExperiencePage>, state: SubmitUiModel
    ): List<Any> {
        val isLoading = state.isLoading || OptionalOperators.isEmpty(pages)
        return pageBuilder.build { buildPageContent(state, isLoading, pages) }
    }

    private fun SelmeNixSectionScope.buildPageContent(
        state: SubmitUiModel,
        isLoading: Boolean,
        pageOption: Optional<WorkerApplicationRelevancyExperiencePage>
    ) {
        // An error wins over loading: with a loading error and an empty page, the message state is
        // shown, not the loader.
        if (state.hasContentLoadingError) {
            createMessageState(state.contentLoadingErrorMessage)
        } else if (isLoading)
            loaderCell()
        else {
            // get cannot throw here because isLoading is true whenever the Optional is empty.
            val page = pageOption.get()
            addTitleCell(page.status)
            // The index is passed on so buildSection can treat the first section differently from
            // the rest.
            page.sections.forEachIndexed { index, section ->
                this@buildPageContent.buildSection(
                    sectionTitleCell(section.sectionTitle),
                    sectionType = SectionType.RAW,
                    dividerType = DividerType.DEFAULT
                ) { (this as SelmeNixSectionScope).buildSection(index, section) }
            }
            // The info block is added only when the status maps to a non-null hint value.
            page.status.getMissingHintRes()?.let { status ->
                blocInfoSection { (this as SelmeNixSectionScope).buildInfoSection(status) }
            }

            // && binds tighter than ||, so the cell is enabled when a CTA is enabled and nothing
            // is sending, or whenever isLoading is true; isCtaEnabled=true, isSending=true,
            // isLoading=false gives false.
            addRelevancyStatusCell(
                page.status,
                (state.isCtaEnabled || state.isCtaSecondaryEnabled) && !state.isSending || isLoading,
                state.isSending
            )

        }
    }

    private fun SelmeNixSectionScope.buildSection(
        index: Int, section: WorkerApplicationRelevancyExperienceSection
    ) {
        // An empty section shows a placeholder row, except the first one, which adds no rows when
        // empty.
        if (index != 0 && section.sectionContent.isEmpty()) {
            addPlaceholderRow()
        } else section.sectionContent.forEachIndexed { index1, experience ->
            addExperienceRow(index1, experience)
        }
    }

    private fun SelmeNixSectionScope.buildInfoSection(status: Int) {
        showNoExperiencesWarning(status)
    }

    /**
     * The event argument is unused; each buffer closes on the next displayed state from the same
     * stream.
     */
    private fun selectReadyPages(
        displayStates: Observable<UiEvent.ScreenDisplayStateChange>, event: UiEvent.ScreenDisplayStateChange
    ): ObservableSource<UiEvent.ScreenDisplayStateChange> {
        return displayStates.filter(ReadyPageFilter)
    }

    /**
     * Empty buffers are ignored; any number of buffered events gives a single Refresh, e.g. three
     * events log 3 and reload once.
     */
    private fun requestRefresh(list: List<*>) {
        if (list.isNotEmpty()) {
            Timber.w("Job offer experiences confirmation refresh requested %s times", list.size)
            uiEventStream.onNext(UiEvent.Refresh.INSTANCE)
        }
    }

    /**
     * pair.second is the latest page supplied by withLatestFrom; the click event in pair.first is
     * not used.
     */
    private fun submitOnWarning(pair: kotlin.Pair<*, *>) {
        val page = pair.second as WorkerApplicationRelevancyExperiencePage
        // trackExperienceCtaView reports the primary CTA's click (Item.CTA), trackExperienceCta
        // the secondary one's (Item.CTA_SEC).
        jobOfferTracker.trackExperienceCtaView(page, page.status.getPrimaryActionCta())
        // Primary action: WARNING and MISSING_CONFIRMATION submit the page's order; MISSING,
        // PENDING and DONE open CV review.
        when (page.status) {
            RelevancyStatus.WARNING, RelevancyStatus.MISSING_CONFIRMATION -> {
                submitRelevancy(page.order)
            }

            RelevancyStatus.MISSING -> {
                navigateToCvReview()
            }

            RelevancyStatus.PENDING -> {
                navigateToCvReview()
            }

            RelevancyStatus.DONE -> {
                navigateToCvReview()
            }
        }
    }

    private fun submitOnMissing(pair: kotlin.Pair<*, *>) {
        val page = pair.second as WorkerApplicationRelevancyExperiencePage
        jobOfferTracker.trackExperienceCta(page, page.status.getSecondaryActionCta())
        // Secondary action reverses the first two cases: only MISSING submits, while WARNING,
        // MISSING_CONFIRMATION, PENDING and DONE open CV review.
        when (page.status) {
            RelevancyStatus.WARNING, RelevancyStatus.MISSING_CONFIRMATION -> {
                navigateToCvReview()
            }

            RelevancyStatus.MISSING -> {
                submitRelevancy(page.order)
            }

            RelevancyStatus.PENDING -> {
                navigateToCvReview()
            }

            RelevancyStatus.DONE -> {
                navigateToCvReview()
            }
        }
    }

    /**
     * The first read builds the LiveData and ties it to pages; later reads return the same
     * instance.
     */
    val liveState get() = pagesLazy.value

    object RefreshEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is UiEvent.Refresh
        }
    }

    object AppEventTypeFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is CellLoaderBinding
        }
    }

    object PageResultFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is UiEvent.ScreenDisplayStateChange
        }
    }

    object PageResultCaster : Function<Any, UiEvent.ScreenDisplayStateChange> {
        override fun apply(it: Any): UiEvent.ScreenDisplayStateChange {
            return it as UiEvent.ScreenDisplayStateChange
        }
    }

    object ReadyPageFilter : Predicate<UiEvent.ScreenDisplayStateChange> {
        override fun test(v: UiEvent.ScreenDisplayStateChange): Boolean {
            return v.displayed
        }
    }

    object NotReadyPageFilter : Predicate<UiEvent.ScreenDisplayStateChange> {
        override fun test(v: UiEvent.ScreenDisplayStateChange): Boolean {
            return !v.displayed
        }
    }

    object ClickEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is UiEvent.CtaClick
        }
    }

    object ActionEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is UiEvent.CtaSecondaryClick
        }
    }

    /**
     * A state that is sending or loading maps to false, an idle one to true.
     */
    object IdleStateMapper : Function<SubmitUiModel, Boolean> {
        override fun apply(it: SubmitUiModel): Boolean {
            return !it.run { isSending || isLoading }
        }
    }

    /**
     * The error itself is ignored; the result emits on each RetryLoadClick from the UI stream.
     */
    class RetryAfterErrorFunction(
        private val source: Observable<Any>
    ) : Function<Throwable, ObservableSource<Any>> {

        override fun apply(it: Throwable): ObservableSource<Any> {
            return source.filter(RetrySignalFilter)
        }
    }

    object RetrySignalFilter : Predicate<Any> {
        override fun test(event: Any): Boolean {
            return event is UiEvent.RetryLoadClick
        }
    }

    /**
     * Given to retryWhen, so after a failed load, whose error state was already reported upstream,
     * the load is resubscribed only when the user taps retry.
     */
    class RetryOnErrorFunction(
        private val source: Observable<Any>
    ) : Function<Observable<Throwable>, ObservableSource<Any>> {
        override fun apply(errors: Observable<Throwable>): ObservableSource<Any> {
            return errors.flatMap(RetryAfterErrorFunction(source))
        }
    }

    /**
     * Copies each emitted list into the mediator; setValue must run on the main thread, where
     * MediatorLiveData delivers its sources.
     */
    class LiveDataForwarder(
        private val target: MediatorLiveData<List<Any>>
    ) : (List<Any>) -> Unit {
        override fun invoke(it: List<Any>) {
            target.setValue(it)
        }

    }

    /**
     * A non-null seed gives a mediator that shows the seed at once and then forwards pages; null
     * returns the converted pages stream itself.
     */
    class PagesLiveDataProvider(
        private val value: List<Any>?,
        private val viewModel: RelevancyExperienceViewModel
    ) : () -> LiveData<List<Any>> {
        override fun invoke(): LiveData<List<Any>> {
            val source = viewModel.pages.toLiveData()
            return value?.let { value ->
                MediatorLiveData<List<Any>>().also { liveData ->
                    liveData.setValue(value)
                    val observer = LiveDataForwarder(liveData)
                    liveData.addSource(source, observer)
                }
            } ?: source
        }
    }

    /**
     * Runs after observeOn for every emitted page, so each reload is tracked again.
     */
    class PageTrackingConsumer(
        private val tracker: JobOfferTracker
    ) : Consumer<WorkerApplicationRelevancyExperiencePage> {
        override fun accept(p0: WorkerApplicationRelevancyExperiencePage) {
            tracker.trackExperiencePage(p0)
        }

    }

    /**
     * Lets combineLatest call the private buildItems, once for each new page or state.
     */
    class PageStateCombiner(
        private val viewModel: RelevancyExperienceViewModel
    ) : BiFunction<Optional<WorkerApplicationRelevancyExperiencePage>, SubmitUiModel, List<Any>> {

        override fun apply(p0: Optional<WorkerApplicationRelevancyExperiencePage>, p1: SubmitUiModel): List<Any> {
            return viewModel.buildItems(p0, p1)
        }
    }
}
