/*
 * Drives the CV review screen that lists a worker's experiences and routes taps into the review
 * flow. One shared page stream loads all experiences at start and again on each connection event,
 * retries after an error only when a retry event arrives, and tracks each loaded page. That stream
 * is combined with the view-model state to build the rendered sections exposed as LiveData, and it
 * also feeds the loading flag bound during construction. Start, submit and open events are
 * throttled and turned into tracking calls and flow navigation, and onCleared clears the
 * navigator.
 */
package app.cv.review

import actions.ResumeReviewEvent.ExperienceClicked as OpenEvent
import actions.ResumeReviewEvent.Placeholder as RetryEvent
import actions.ResumeReviewEvent.AddClicked as StartEvent
import actions.ResumeReviewEvent.SaveClicked as SubmitEvent
import app.jalvevex.events.ConnectionEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.flow.CvReviewFlow
import app.extensions.toLiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperiencePage
import com.soldania.feature.analytics.feature.CvReviewTracker
import app.functional.BooleanFunctions
import common.state.reporting.StateViewModel
import common.state.reporting.StateUpdate
import common.state.reporting.SubmitUiModel
import app.cv.data.CvExperienceSource as WorkerExperienceDataSource
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.extensions.disposableConsumer as addToDisposables
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * The initial state is built from the navigation args inside the superclass call, before any
 * property exists, so createState has to live in the companion and the args are read a second time
 * for the fields.
 */
class CvReviewViewModel constructor(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    appEventStream: EventRelay,
    private val pageBuilder: ResumeReviewExperiencesSections,
    private val workerExperienceDataSource: WorkerExperienceDataSource,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val flowNavigator: CvReviewFlow,
    private val cvReviewTracker: CvReviewTracker,
) : StateViewModel(
    ResumeReviewExperiencesFragmentArgs.fromSavedStateHandle(savedStateHandle).run {
        createState(cvReviewStatus)
    },
) {
    private val args: ResumeReviewExperiencesFragmentArgs =
        ResumeReviewExperiencesFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val cvReviewSource: CvReviewSource = args.cvReviewSource
    private val cvReviewStatus: CvReviewStatus = args.cvReviewStatus

    // True only for NEED_REVIEW_CV_XP; no other status sets it.
    val needsXpReview = cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP

    val uiEventStream = uiEventStreamFactory.create()

    // Created on first access with no thread synchronization, so the first read must come from a
    // single thread; reading it creates pagesFlow.
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) { pagesFlow.toLiveData() }

    // replay(1).autoConnect(1, ...) makes this one shared upstream: the fetch starts with the
    // first subscriber, later subscribers get the last page, and the connection is disposed along
    // with the view model's disposables.
    private val pageStream: Observable<WorkerExperiencePage> = appEventStream
        .events
        .filter { event ->
            event is ConnectionEvent
        }.doOnNext {
            // Runs only for real connection events, because the initial seed is added below this
            // step, so the first load does not push this update.
            submitUpdate(StateUpdate(SubmitUiModel(8), true))
        }
        // Loads the page once right away, then again on every connection event
        .startWithItem(ConnectionEvent)
        .switchMap { workerExperienceDataSource.fetchAllExperiences(null).cast(WorkerExperiencePage::class.java) }
        .observeOn(AndroidSchedulers.mainThread())
        .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        // After an error, loading starts again once the user asks for a retry
        .retryWhen { errors ->
            errors.flatMap { uiEventStream.events.filter { event -> event is RetryEvent } }
        }
        .doOnNext(::trackPageLoaded)
        .replay(1)
        .autoConnect(1, addToDisposables(disposables))

    private val pagesFlow by lazy { createPagesFlow() }

    init {
        // subscribeEvents subscribes to pageStream through withLatestFrom, so the first fetch
        // starts during construction at the latest.
        bindLoadingState()
        subscribeEvents()
    }

    // The page side starts with an empty Optional so combineLatest can emit as soon as state
    // arrives and show the loader before the first page; distinctUntilChanged skips rebuilds whose
    // result is equal.
    private fun createPagesFlow() =
        Observable.combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
        ) { experiencePage, state ->
            buildExperiences(experiencePage, state)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, addToDisposables(disposables))

    private fun buildExperiences(
        experiencePageOptional: Optional<WorkerExperiencePage>,
        state: SubmitUiModel,
    ) = (state.isRefreshing || experiencePageOptional.isAbsent()).let { showLoading ->
        pageBuilder.build {
            // A loading error takes priority over a refresh. After that, a refresh or a missing
            // page shows the loader, so get() below never runs on an empty Optional.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (showLoading) {
                loaderCell()
            } else {
                // Sections are flattened into one list so row indices run across sections; for
                // example, sections holding 2 and 3 entries give rows 0 to 4 and a title count of
                // 5.
                val experiences = experiencePageOptional.get().sections.flatMap { it.sectionContent }
                addTitleSection(cvReviewStatus, experiences.size) {
                    experiences.forEachIndexed { index, experience ->
                        experienceRow(
                            experience,
                            cvReviewStatus == CvReviewStatus.NEED_REVIEW_NO_CV,
                            index,
                        )
                    }
                }
            }
        }
    }

    private fun bindLoadingState() {
        // This stays false until the first page arrives and is true from then on; it is combined
        // with the inverse of the state's loading flag.
        val allPagesLoaded = pageStream
            .map { true }
            .startWithItem(false)
        val isNotLoading = stateStream().map { !it.isLoading }

        bindState(Observable.combineLatest(
            allPagesLoaded,
            isNotLoading,
            BooleanFunctions.combine,
        ), 512)
    }

    private fun subscribeEvents() {
        // withLatestFrom drops start taps that arrive before any page has loaded, and
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap cannot
        // open the editor twice.
        uiEventStream.events
            .filter { event -> event is StartEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream) { _, experiencePage -> experiencePage }
            .subscribeBy { page -> onPageLoaded(page) }
            .addTo(disposables)

        uiEventStream.events
            .filter { event -> event is SubmitEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is SubmitEvent) {
                    cvReviewTracker.trackCvFinish()
                    flowNavigator.finish(
                        cvReviewSource = cvReviewSource,
                        cvStatus = cvReviewStatus,
                    )
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { event -> event is OpenEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is OpenEvent) {
                    cvReviewTracker.trackExperienceEdit(event.experience)

                    // Opening from the list passes session id 0 and no experience list, unlike the
                    // automatic open in openFirstExperience.
                    flowNavigator.openExperienceEditor(
                        experience = event.experience,
                        cvStatus = cvReviewStatus,
                        cvReviewSource = cvReviewSource,
                        cvSessionId = 0,
                    )
                }
            }
            .addTo(disposables)
    }

    private fun onPageLoaded(
        page: WorkerExperiencePage,
    ) {
        // Only the three review statuses start the flow; a start tap under any other status does
        // nothing.
        if (needsReview()) {
            cvReviewTracker.trackCvStart()
            openFirstExperience(page.sections.flatMap { it.sectionContent })
        }
    }

    private fun trackPageLoaded(experiencePage: WorkerExperiencePage) {
        // Statuses outside these three map to null and send no tracking event. For example,
        // NEED_REVIEW_NO_CV with 3 experiences reports (3, TO_COMPLETE).
        val status = when (cvReviewStatus) {
            CvReviewStatus.NEED_REVIEW_NO_CV -> CvReviewTracker.CvReviewListTrackerStatus.TO_COMPLETE
            CvReviewStatus.NEED_REVIEW_CV_XP,
            CvReviewStatus.NEED_REVIEW_CV_NO_XP,
            -> CvReviewTracker.CvReviewListTrackerStatus.TO_REVIEW
            else -> null
        }
        if (status != null) {
            cvReviewTracker.trackCvListStatus(
                experiencePage.sections.flatMap { it.sectionContent }.size,
                status,
            )
        }
    }

    override fun onCleared() {
        flowNavigator.clear()
        super.onCleared()
    }

    private fun needsReview(): Boolean =
        cvReviewStatus == CvReviewStatus.NEED_REVIEW_NO_CV
            || cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_NO_XP
            || cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP

    private fun openFirstExperience(experienceList: List<WorkerExperience>) {
        // For NEED_REVIEW_NO_CV the editor opens with no experience and a session id equal to the
        // list size, for example 2 for two entries. Other statuses open the first entry, or null
        // for an empty list, with session id 0.
        flowNavigator.openExperienceEditor(
            experience = if (cvReviewStatus == CvReviewStatus.NEED_REVIEW_NO_CV) null else experienceList.firstOrNull(),
            cvStatus = cvReviewStatus,
            cvReviewSource = cvReviewSource,
            cvSessionId = if (cvReviewStatus == CvReviewStatus.NEED_REVIEW_NO_CV) experienceList.size else 0,
            experienceList = experienceList.toTypedArray(),
        )
    }

    companion object {
        fun createState(status: CvReviewStatus): SubmitUiModel {
            // Only NEED_REVIEW_NO_CV gets its own initial model; every other status shares the
            // second one.
            return if (status == CvReviewStatus.NEED_REVIEW_NO_CV) {
                SubmitUiModel(12583936)
            } else {
                SubmitUiModel(4195328)
            }
        }
    }
}
