/*
 * Drives a CV review screen: it loads the worker's experience page, combines it with the loading
 * and error state into list items, and finishes the review when the user taps the call-to-action.
 * The page loads as soon as the stream is connected and again on each ViewEvent from the app-wide
 * relay, and the latest page is shared through a replayed stream. Taps on the screen's own relay
 * are throttled and paired with the latest page. The submit then marks the resume verified, saves
 * the referral consent when the page asks for it, sets the onboarding step and navigates on.
 * Properties are initialized in declaration order, so pageStream must stay above the init block
 * that subscribes to it.
 */
package app.cv

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import app.extensions.toLiveData
import app.extensions.toFlowable as toObservable
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.cv.experience.WorkerExperiencePage
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.feature.analytics.feature.CvReviewTracker
import com.soldania.preference.CommonAppPreferences
import app.domain.params.WorkerConsentChange
import datasource.WorkerDataSource
import app.cv.data.CvExperienceSource as WorkerExperienceDataSource
import datasource.WorkerResumeDataSource
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ViewEvent
import feedback.message.UserMessenger
import app.functional.BooleanFunctions
import app.jalvevex.events.RefreshEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import listing.ListingEvents
import app.jalvevex.flow.CvReviewFlow
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional as startWithEmpty
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import resumeusecase.EditWorkerResumeVerifiedUseCase
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * Subscriptions made in handleReferralConsent and trackThrottledEvents are added to disposables,
 * and both replayed streams are tied to it through disposeWith.
 */
class CvReviewViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    appEventStream: EventRelay,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val headsUpStream: UserMessenger,
    private val navigator: CvReviewFlow,
    private val pageBuilder: PageBuilder,
    private val workerExperienceDataSource: WorkerExperienceDataSource,
    private val workerDataSource: WorkerDataSource,
    workerResumeDataSource: WorkerResumeDataSource,
    private val editWorkerResumeVerifiedUseCase: EditWorkerResumeVerifiedUseCase,
    private val cvReviewTracker: CvReviewTracker,
    private val setWorkerConsentUseCase: WorkerConsentChange,
    commonAppPreferences: CommonAppPreferences,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Read once from the saved state and used only when navigating after a completed review.
     */
    private val routeArgs = ResumeReviewFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val loadingState = ObservableBoolean(false)
    /**
     * Starts from the stored job-reference consent, and the submit reads whatever value it holds
     * at that moment.
     */
    val jobReferenceConsent = ObservableBoolean(
        commonAppPreferences.getConsent(WorkerConsentType.JOB_REFERENCE)
    )

    /**
     * A relay owned by this screen, separate from the app-wide appEventStream; CTA taps arriving
     * here drive the submit flow.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * LazyThreadSafetyMode.NONE builds these on first access without locking. Both suppliers get a
     * null initial value, so each returns the converted stream directly rather than a
     * MediatorLiveData.
     */
    val pageLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE, PageLiveDataSupplier(null, this))
    val currentPageLiveData: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE, MappedPageLiveDataSupplier(null, this))

    /**
     * Each ViewEvent pushes a state update and then reloads, and startWithItem makes the first
     * fetch run on connection without waiting for an event. switchMap drops a fetch still in
     * flight when a new trigger arrives. replay(1) with autoConnect(1) starts the chain on the
     * first subscriber and hands the last page to later ones, so every consumer shares one fetch.
     */
    private val pageStream: Observable<WorkerExperiencePage> =
        appEventStream.events
            .filter(UiEventFilter)
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
            .startWithItem(RefreshEvent)
            .switchMap { workerExperienceDataSource.fetchAllExperiences(null).cast(WorkerExperiencePage::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { trackPageSections(it) }
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
            .retryWhen(OnErrorEmpty(uiEventStream.events))
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    /**
     * Built on first use, when PageLiveDataSupplier reads it.
     */
    private val sharedPageStream: Observable<List<Any>> by lazy { buildSharedPageStream() }

    init {
        bindCvReviewState()
        trackThrottledEvents()

        // This refresh is not added to disposables. A failure becomes Unit, so it completes
        // instead of reaching subscribe's missing error handler.
        workerResumeDataSource.refreshResume().onErrorReturnItem(Unit).subscribe()
    }

    private fun bindCvReviewState() {
        // Pages that ask for the referral consent follow the consent checkbox; the others count as accepted.
        val consentStream = pageStream.switchMap { page ->
            if (page.needToAskReferralConsent) {
                jobReferenceConsent.toObservable()
            } else {
                Observable.just(true)
            }
        }

        // combineLatest emits only once both the loading flag and the consent have a value, and
        // again on each change of either.
        val dataStream = Observable.combineLatest(
            loadingState.toObservable(),
            consentStream,
            BooleanFunctions.combine
        )

        bindState(dataStream, 512)
    }

    /**
     * Order: mark the resume verified, save consent if needed, set the onboarding step to CV, then
     * navigate with the Worker returned by that last call. Each call opens a new subscription, so
     * taps outside the throttle window start separate submits.
     */
    private fun handleReferralConsent(needToAskReferralConsent: Boolean) {
        val cvReviewEditConsent =
            if (needToAskReferralConsent) {
                jobReferenceConsent
                    .toObservable()
                    .take(1)
                    .map(OptionalWrapper())
            } else {
                Observable.just(Optional.empty<Boolean>())
            }.switchMap { jobReferenceConsent ->
                if (jobReferenceConsent.isPresent) {
                    setWorkerConsentUseCase.invoke(
                        WorkerConsentChange.WorkerConsentChangeParams(
                            jobReferenceConsent.get(),
                            WorkerConsentType.JOB_REFERENCE,
                        )
                    )
                } else {
                    Observable.just(Unit)
                }
            }

        // The Worker from the verified edit is ignored, and only the one from setOnboardingStep
        // reaches navigation. An error in any step is posted as a global message.
        editWorkerResumeVerifiedUseCase.invoke(true)
            .switchMap(SwitchToStreamMapper(cvReviewEditConsent))
            .switchMap { workerDataSource.setOnboardingStep(OnBoardingStep.CV) }
            .reportSendingState()
            .subscribeBy(
                ErrorReporterAdapter(headsUpStream),
            ) { worker: Worker ->
                navigateToWorker(worker)
            }.addTo(disposables)
    }

    private fun trackThrottledEvents() {
        // throttleFirst keeps the first tap and drops others for 500 ms, and withLatestFrom drops
        // taps that arrive before any page has loaded.
        val pageThrottledStream =
            uiEventStream
                .events
                .filter(PageLoadedFilter())
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .withLatestFrom(pageStream, ExperiencePageSelector())
                .observeOn(AndroidSchedulers.mainThread())

        pageThrottledStream
            .subscribeBy {
                onPageViewed(it)
            }
            .addTo(disposables)
    }

    /**
     * Clears the navigator before the base class runs its own cleanup.
     */
    override fun onCleared() {
        navigator.clear()
        super.onCleared()
    }

    /**
     * startWithEmpty lets combineLatest emit a loading list before the first page arrives.
     * distinctUntilChanged drops lists equal to the previous one, and the replay gives each new
     * observer the last list.
     */
    private fun buildSharedPageStream(): Observable<List<Any>> =
        Observable.combineLatest(
            pageStream.mapToOptional().startWithEmpty(),
            stateStream(),
            PageItemsCombiner(this)
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    private fun buildPageItems(
        experiencePageOptional: Optional<WorkerExperiencePage>,
        state: SubmitUiModel
    ): List<Any> {
        // Loading wins over a present page: with loading true and a page present, the loading item
        // is still shown.
        val isVerifiedStage = state.isLoading || experiencePageOptional.isAbsent()
        return pageBuilder.build { buildPageSection(state, isVerifiedStage, experiencePageOptional) }
    }

    private fun PageBuilder.PageScope.buildPageSection(
        state: SubmitUiModel,
        isVerifiedStage: Boolean,
        experiencePageOptional: Optional<WorkerExperiencePage>
    ) {
        when {
            // The error check comes first, so an error is shown even while loading or with no
            // page.
            state.hasContentLoadingError -> errorItem(state.contentLoadingErrorMessage)
            isVerifiedStage -> loadingItem()
            else -> {
                // get() is reached only when nothing is loading and a page is present. Indices run
                // across all sections, so sections with 3 and 2 experiences give indices 0 to 4.
                val experiences = experiencePageOptional.get().sections.flatMap { section -> section.sectionContent }
                resumeReviewPageSection {
                    experiences.forEachIndexed { index, workerExperience ->
                        experienceItem(index, workerExperience)
                    }
                }
            }
        }
    }

    /**
     * Runs for each throttled tap: it tracks the number of experiences across all sections, then
     * starts the submit.
     */
    private fun onPageViewed(page: WorkerExperiencePage) {
        val experiences =
            page.sections.flatMap { section -> section.sectionContent }
        cvReviewTracker.trackCvValidated(experiences.size)

        handleReferralConsent(page.needToAskReferralConsent)
    }

    /**
     * Called for every page the fetch emits, reloads included, so one displayed event is tracked
     * per load.
     */
    private fun trackPageSections(workerExperiencePage: WorkerExperiencePage) {
        val experiences =
            workerExperiencePage.sections.flatMap { section -> section.sectionContent }
        cvReviewTracker.trackCvDisplayed(experiences.size)
    }

    private fun navigateToWorker(worker: Worker) {
        navigator.onReviewCompleted(
            worker,
            routeArgs.cvReviewSource,
            routeArgs.cvReviewStatus
        )
    }

    /**
     * Adapter that lets combineLatest call the private buildPageItems.
     */
    class PageItemsCombiner(private val model: CvReviewViewModel) :
        BiFunction<Optional<WorkerExperiencePage>, SubmitUiModel, List<Any>> {
        override fun apply(
            experiencePageOptional: Optional<WorkerExperiencePage>,
            recyclerViewModel: SubmitUiModel
        ): List<Any> = model.buildPageItems(experiencePageOptional, recyclerViewModel)
    }

    /**
     * Only ViewEvent instances from the app relay count as reload triggers.
     */
    object UiEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = it is ViewEvent
    }

    class PageLiveDataSupplier(
        private val initialValue: List<Any>?,
        private val model: CvReviewViewModel,
    ) : () -> LiveData<List<Any>> {
        /**
         * With a non-null initial value, the mediator shows that value at once and then forwards
         * each list from the stream.
         */
        override fun invoke(): LiveData<List<Any>> {
            val liveData = model.sharedPageStream.toLiveData()

            val initial = initialValue
            if (initial != null) {
                val mediator = MediatorLiveData<List<Any>>()
                mediator.value = initial
                val onNext = ValueForwarder(mediator)
                mediator.addSource(liveData, Observer(onNext))
                return mediator
            }
            return liveData
        }

        class ValueForwarder(private val mediator: MediatorLiveData<List<Any>>) : (List<Any>) -> Unit {
            override fun invoke(value: List<Any>) {
                mediator.value = value
            }
        }
    }

    /**
     * Adapts a Kotlin two-argument function to RxJava's BiFunction.
     */
    class FunctionCombiner<T1 : Any, T2 : Any, R : Any>(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {
        override fun apply(a: T1, b: T2): R = function(a, b)
    }

    class MappedPageLiveDataSupplier(
        private val initialValue: Boolean?,
        private val model: CvReviewViewModel,
    ) : () -> LiveData<Boolean> {
        /**
         * currentPageLiveData is true for pages that ask for referral consent. A non-null initial
         * value would be shown first through a mediator.
         */
        override fun invoke(): LiveData<Boolean> {
            val mappedObservable = model.pageStream.map(PageVerifiedMapper())
            val liveData = mappedObservable.toLiveData()

            val initial = initialValue
            if (initial != null) {
                val mediator = MediatorLiveData<Boolean>()
                mediator.value = initial
                val onNext = MappedValueForwarder(mediator)
                mediator.addSource(liveData, Observer(onNext))
                return mediator
            }
            return liveData
        }

        class MappedValueForwarder(private val mediator: MediatorLiveData<Boolean>) : (Boolean) -> Unit {
            override fun invoke(value: Boolean) {
                mediator.value = value
            }
        }
    }

    class PageVerifiedMapper : Function<WorkerExperiencePage, Boolean> {
        override fun apply(it: WorkerExperiencePage): Boolean = it.needToAskReferralConsent
    }

    // The retry trigger never passes its filter, so a failed page load is not retried.
    class OnErrorEmpty(private val events: Observable<out Any>) : Function<Observable<Throwable>, Observable<out Any>> {
        override fun apply(errors: Observable<Throwable>): Observable<out Any> {
            return errors.flatMap(ErrorToEmptyMapper(events))
        }

        class ErrorToEmptyMapper(private val source: Observable<out Any>) : Function<Throwable, Observable<out Any>> {
            override fun apply(it: Throwable): Observable<out Any> = source.filter(AlwaysFalsePredicate())
        }

        class AlwaysFalsePredicate : Predicate<Any> {
            override fun test(event: Any): Boolean = false
        }
    }

    /**
     * Passes only ListingCtaClickEvent instances, which start the submit flow.
     */
    class PageLoadedFilter : Predicate<Any> {
        override fun test(it: Any) : Boolean {
            return it is ListingEvents.ListingCtaClickEvent
        }
    }

    /**
     * Discards the tap and keeps the latest page.
     */
    class ExperiencePageSelector : BiFunction<Any, WorkerExperiencePage, WorkerExperiencePage> {
        override fun apply(t1: Any, t2: WorkerExperiencePage): WorkerExperiencePage {
            return t2
        }
    }

    /**
     * Posts each error from the submit chain as a global user message.
     */
    class ErrorReporterAdapter(private val receiver: UserMessenger) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) = receiver.postErrorGlobalMessage(p1)
    }

    /**
     * Ignores the Worker and returns the same consent stream, which runs again each time it is
     * switched to.
     */
    class SwitchToStreamMapper(private val stream: Observable<Unit>) : Function<Worker, Observable<Unit>> {
        override fun apply(it: Worker): Observable<Unit> = stream
    }

    /**
     * A present Optional tells handleReferralConsent to send this value, as opposed to sending
     * nothing.
     */
    class OptionalWrapper : Function<Boolean, Optional<Boolean>> {
        override fun apply(it: Boolean): Optional<Boolean> = Optional.of(it)
    }
}
