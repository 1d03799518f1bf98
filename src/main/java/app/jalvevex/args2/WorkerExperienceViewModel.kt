/*
 * Drives a screen for adding, editing, reviewing or deleting one work experience inside a CV
 * review flow that steps through an experience list passed in navigation arguments. Job, company,
 * current-job flag and the start and end months arrive as Rx streams from app events, two-way
 * bound fields and UI events, and are merged into one hot, replayed WorkerExperience stream. Click
 * events read the latest value of that stream to validate, open date pickers, save or delete.
 * After a save or delete, the screen either opens the editor for the next list entry or leaves the
 * flow. The flow can also end in a resume-verification request. Each subscription is added to the
 * shared disposables.
 */
package app.jalvevex.args2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.extensions.toFlowable
import app.extensions.toLiveData
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.CvReviewTracker
import com.soldania.feature.analytics.feature.CvReviewTracker.CvReviewAddExpTrackerAction
import com.soldania.feature.analytics.feature.CvReviewTracker.CvReviewAddExpTrackerMode
import com.soldania.feature.workercv.experience.add.android.dialog.ExperienceDeleteConfirmDialog
import com.soldania.feature.workercv.experience.add.android.dialog.PickExperienceDateDialog
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.flow.CvReviewFlow
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ConnectionEvent
import app.jalvevex.events.JobSelectedEvent
import app.jalvevex.events.sendBooleanFlag
import app.jalvevex.events.sendRelevancyEvent
import experienceui.ExperienceUiEvent
import experienceui.isCompanyMissing
import experienceui.isCurrentJob
import experienceui.isEndDateMissing
import experienceui.isJobMissing
import experienceui.isStartDateMissing
import experienceusecase.DeleteExperienceUseCase
import app.profile2.ExperienceContract
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import resumeusecase.EditWorkerResumeVerifiedUseCase
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.jalvevex.nav.TextProvider
import app.time.DateFormatProvider
import app.time.addYears
import app.time.formatDate
import app.time.getUtc
import app.time.toCalendar
import app.time.toDate
import app.time.truncateToDay
import datasource.WorkerDataSource

/**
 * The constructor seeds the state model with SubmitUiModel(12583936). The flags bound in
 * startInputStreams then update that model under their own numeric keys.
 */
class WorkerExperienceViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val setWorkerExperiencesUseCase: ExperienceContract,
    private val deleteWorkerExperiencesUseCase: DeleteExperienceUseCase,
    private val editWorkerResumeVerifiedUseCase: EditWorkerResumeVerifiedUseCase,
    private val workerDataSource: WorkerDataSource,
    private val pageBuilder: StatusCellBuilder,
    private val dateFormatProvider: DateFormatProvider,
    private val deleteConfirmDialog: ExperienceDeleteConfirmDialog,
    private val flowNavigator: CvReviewFlow,
    private val navigationStream: NavigationStream,
    private val cvReviewTracker: CvReviewTracker,
    private val textSource: TextProvider,
) : StateViewModel(SubmitUiModel(12583936)) {

    private val args = AddExperienceFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val cvReviewSource = args.cvReviewSource
    private val cvReviewStatus = args.cvReviewStatus
    val experience = args.currentExperience
    /**
     * Any non-null id counts as editing, even a blank one, while experienceId below turns a blank
     * id into null; so an edit of a blank-id entry is saved with an empty id.
     */
    val isEditing = experience?.id != null
    private val experienceIndex = args.currentExperienceIndex
    /**
     * A missing list becomes an empty array, so pageCount is 0 and isLastExperience is false.
     */
    private val experiences = args.experienceList ?: emptyArray()
    /**
     * Mutable so that the id returned by the first save is reused by later saves and by the delete
     * filter in navigateOnSuccess.
     */
    private var experienceId = experience?.id?.takeIf { it.isNotBlank() }
    val jobTitleLiveData by lazyLiveData(null) {
        jobStream.map { it.title }
    }
    val company = ObservableField(experience?.companyName ?: "")
    val startDateTextLiveData by lazyLiveData(null) {
        startDateStream.map { date -> dateFormatProvider.getMonthYear().formatDate(date) }
    }
    val endDateTextLiveData by lazyLiveData(null) {
        endDateStream.map { date -> dateFormatProvider.getMonthYear().formatDate(date) }
    }
    val currentJob = ObservableField(experience?.currentJob == true)
    val pageCellLiveData by lazyLiveData(null) {
        // The builder receives a lambda that casts its receiver to CellFactory. The !! makes the
        // first read of this LiveData throw if no cell comes back. A missing experience counts as
        // incomplete.
        val cell = pageBuilder.buildCell {
            (this as StatusCellBuilder.CellFactory).buildTitleCell(experienceIndex, cvReviewStatus, isEditing, experience?.let { isComplete(it) } ?: false)
        }
        Observable.just(cell!!)
    }
    val detailCellLiveData by lazyLiveData(null) {
        // Built once on first access, so the CTA cell keeps the completeness and last-page state
        // the screen opened with and does not follow later edits.
        val cell = pageBuilder.buildCell {
            (this as StatusCellBuilder.CellFactory).buildCtaCell(
                experienceIndex,
                cvReviewStatus,
                isLastExperience(),
                isEditing,
                experience?.let { isComplete(it) } ?: false
            )
        }
        Observable.just(cell!!)
    }
    val jobMissingState by lazyStateOf(SubmitUiModel::isJobMissing)
    val companyMissingState by lazyStateOf(SubmitUiModel::isCompanyMissing)
    val startDateMissingState by lazyStateOf(SubmitUiModel::isStartDateMissing)
    val endDateMissingState by lazyStateOf(SubmitUiModel::isEndDateMissing)
    val currentJobState by lazyStateOf(SubmitUiModel::isCurrentJob)
    /**
     * True only when an existing entry is opened under the NEED_REVIEW_CV_XP status.
     */
    val needsReview = cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP && isEditing
    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Seeds jobStream with the job the experience already had. Without one it emits nothing, so
     * job titles come only from JobSelectedEvent.
     */
    private val initialJob: Observable<JobTitle> = if (experience?.job != null) {
        Observable.just(experience.job!!)
    } else {
        Observable.empty()
    }
    /**
     * Job picks arrive through the app-wide relay. throttleFirst keeps the first event in each 500
     * ms window, so a double delivery counts once. replay(1) with autoConnect(1) connects on the
     * first subscriber and hands the last title to later subscribers.
     */
    private val jobStream = appEventStream.events
        .filter { it is JobSelectedEvent }
        .map { it as JobSelectedEvent }
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { event -> event.jobTitle }
        .startWith(initialJob)
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))
    private val companyStream = company.toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
    private val currentJobStream = currentJob.toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
    /**
     * A picked year and month become a UTC Date on day 1 of that month, with the month passed
     * straight to Calendar.set. The existing start date, if any, is emitted first.
     */
    private val startDateStream = uiEventStream.events
        .filter { it is ExperienceUiEvent.StartMonthEvent }
        .map { it as ExperienceUiEvent.StartMonthEvent }
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .map { (year, month) ->
            Calendar.getInstance(getUtc()).apply { set(year, month, 1) }.truncateToDay().toDate()
        }
        .startWithIterable(listOfNotNull(experience?.startDate))
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))
    /**
     * Same conversion as startDateStream, seeded with the existing end date. Unlike the job stream
     * it is not moved to the main thread.
     */
    private val endDateStream = uiEventStream.events
        .filter { it is ExperienceUiEvent.EndMonthEvent }
        .map { it as ExperienceUiEvent.EndMonthEvent }
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .map { (year, month) ->
            Calendar.getInstance(getUtc()).apply { set(year, month, 1) }.truncateToDay().toDate()
        }
        .startWithIterable(listOfNotNull(experience?.endDate))
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))
    /**
     * combineLatest emits only after every source has emitted. Job and dates are wrapped as
     * optionals seeded empty, so a form with no job or dates still produces a value. experienceId
     * is read on each emission, and the source type is always "NONE". connect runs at once, so
     * later withLatestFrom subscribers see the latest form.
     */
    private val experienceStream = Observable.combineLatest(
        jobStream.mapToOptional().startWithEmptyOptional(),
        companyStream,
        currentJobStream,
        startDateStream.mapToOptional().startWithEmptyOptional(),
        endDateStream.mapToOptional().startWithEmptyOptional()
    ) { job, company, currentJob, startDate, endDate ->
        WorkerExperience(
            experienceId ?: "",
            job.getOrNull()?.id ?: "",
            company,
            startDate.getOrNull(),
            endDate.getOrNull(),
            "NONE",
            job.getOrNull(),
            currentJob,
        )
    }
        .distinctUntilChanged()
        .replay(1)
        .apply { connect(disposableConsumer(disposables)) }

    /**
     * One-based page position. Index 0 shows as page 1.
     */
    val pageNumber: Int
        get() = experienceIndex + 1

    val pageCount: Int
        get() = experiences.size

    /**
     * Input state is bound before click observers subscribe, so the streams those observers read
     * are already connected.
     */
    init {
        startInputStreams()
        observeUiEvents()
        trackScreenMode()
    }

    private fun finishFlow() {
        flowNavigator.finish(cvReviewSource, cvReviewStatus)
    }

    /**
     * Under NEED_REVIEW_CV_XP, the screen moves to the next entry unless this is the last one.
     * Under any other status it moves on only when adding. Example: editing index 2 of a
     * three-entry list under NEED_REVIEW_CV_XP is last, so loopOnPage is false and the flow ends
     * after saving.
     */
    private fun onCtaClick(workerExperience: WorkerExperience) {
        val loopOnPage = cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP && !isLastExperience() ||
                cvReviewStatus != CvReviewStatus.NEED_REVIEW_CV_XP && !isEditing
        trackCvReviewAction(loopOnPage)
        submitExperience(workerExperience, loopOnPage)
    }

    /**
     * For an add, a complete form is saved and the flow is left. An incomplete form skips saving
     * and either verifies the resume (first page) or finishes the flow. When editing, the form is
     * always saved and the screen moves to the next entry.
     */
    private fun onSecondaryCtaClick(workerExperience: WorkerExperience) {
        when {
            !isEditing && experienceIndex == 0 -> {
                cvReviewTracker.trackAddExpSubmit(CvReviewAddExpTrackerAction.REVIEW)
                when (isComplete(workerExperience)) {
                    true -> submitExperience(workerExperience, false)
                    else -> fetchWorkerThenNavigate()
                }
            }

            !isEditing -> {
                cvReviewTracker.trackAddExpSubmit(CvReviewAddExpTrackerAction.REVIEW)
                when (isComplete(workerExperience)) {
                    true -> submitExperience(workerExperience, false)
                    else -> finishFlow()
                }
            }

            else -> {
                cvReviewTracker.trackAddExpSubmit(CvReviewAddExpTrackerAction.ADD)
                submitExperience(workerExperience, true)
            }
        }
    }

    private fun startInputStreams() {
        if (isEditing) {
            // Each missing-field flag is bound only when editing an entry that lacked that field.
            // It starts true and flips to false once, on the first qualifying value, after which
            // take(1) completes it.
            if (experience?.job?.title.isNullOrBlank()) {
                bindState(
                    jobStream
                        .filter { it.title.isNotBlank() }
                        .take(1L)
                        .map { false }
                        .startWithItem(true),
                    4096
                )
            }
            if (experience?.companyName.isNullOrBlank()) {
                bindState(
                    companyStream
                        .filter { it.isNotBlank() }
                        .take(1L)
                        .map { false }
                        .startWithItem(true),
                    8192
                )
            }
            if (experience?.startDate == null) {
                bindState(
                    startDateStream
                        .take(1L)
                        .map { false }
                        .startWithItem(true),
                    16384
                )
            }
            // Only a job that isn't current and has no end date raises this flag.
            if (experience?.endDate == null && experience?.currentJob != true) {
                bindState(
                    endDateStream
                        .take(1L)
                        .map { false }
                        .startWithItem(true),
                    32768
                )
            }
        }
        bindState(currentJobStream, 65536)
        // Completeness starts false and then follows every merged form value.
        bindState(
            experienceStream
                .map { isComplete(it) }
                .startWithItem(false),
            512
        )

        // On the last page, the 4194304 key mirrors isCtaEnabled from the state stream itself. On
        // every other page it is set to true once and never changes.
        if (isLastExperience()) {
            bindState(stateStream().map { it.isCtaEnabled }, 4194304)
            return
        }
        submitUpdate(StateUpdate(SubmitUiModel(4194304), true))
    }

    private fun submitExperience(workerExperience: WorkerExperience, loopOnPage: Boolean) {
        // The experience is sent with the current experienceId, or an empty id when there is none
        // yet. doOnNext stores the first returned experience's id, or null if the result list is
        // empty.
        val request = setWorkerExperiencesUseCase(
            ExperienceContract.Params(
                listOf(workerExperience.copy(id = experienceId ?: "")),
                loopOnPage,
            )
        )
            .doOnNext { experienceId = it.experiences.firstOrNull()?.id }
        request.reportSendingState()
            .subscribeBy(
                onError = {
                    if (it is ServerException && it.code == 2765) {
                        headsUpStream.showMessage(textSource.getText())
                    } else {
                        headsUpStream.postErrorGlobalMessage(it)
                    }
                },
                onNext = { navigateOnSuccess(loopOnPage) }
            )
            .addTo(disposables)
    }

    private fun fetchWorkerThenNavigate() {
        // For the ONBOARDING source, the value passed on is whatever setOnboardingStep emits after
        // verification, rather than the worker itself.
        val request = editWorkerResumeVerifiedUseCase(true)
            .switchMap { worker ->
                when (cvReviewSource) {
                    CvReviewSource.ONBOARDING -> {
                        workerDataSource.setOnboardingStep(OnBoardingStep.CV)
                    }

                    else -> {
                        Observable.just(worker)
                    }
                }
            }
        request.reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { flowNavigator.onReviewCompleted(it, cvReviewSource, cvReviewStatus) }
            )
            .addTo(disposables)
    }

    /**
     * Each event type gets its own filter and 500 ms throttle, so a burst of one type does not
     * suppress another. withLatestFrom drops a click that arrives before experienceStream has a
     * value.
     */
    private fun observeUiEvents() {
        uiEventStream.events
            .filter { it is ExperienceUiEvent.JobClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is ExperienceUiEvent.JobClick) {
                    flowNavigator.openJobSearch()
                }
            }
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ExperienceUiEvent.SubmitEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(experienceStream) { _, experience -> experience }
            .subscribeBy(onNext = { validateExperience(it) })
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ExperienceUiEvent.StartDateClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(experienceStream) { _, experience -> experience }
            .subscribeBy(onNext = { openStartDatePicker(it) })
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ExperienceUiEvent.EndDateClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(experienceStream) { _, experience -> experience }
            .subscribeBy(onNext = { openEndDatePicker(it) })
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ExperienceUiEvent.PrimaryCtaEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(experienceStream) { _, experience -> experience }
            .subscribeBy(onNext = ::onCtaClick)
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ExperienceUiEvent.SecondaryCtaEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(experienceStream) { _, experience -> experience }
            .subscribeBy(onNext = ::onSecondaryCtaClick)
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ExperienceUiEvent.DeleteRequest }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is ExperienceUiEvent.DeleteRequest) {
                    navigationStream.postEvent(NavigationEvent.dialog(deleteConfirmDialog))
                }
            }
            .addTo(disposables)
        // The id comes from the original experience, not from experienceId. fromIterable emits it
        // once at subscription, and withLatestFrom keeps it after completion. With no id,
        // confirmations are dropped.
        uiEventStream.events
            .filter { it is ExperienceUiEvent.DeleteConfirmed }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(Observable.fromIterable(listOfNotNull(experience?.id)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { (_, id) -> onDeleteIdReceived(id) })
            .addTo(disposables)
    }

    private fun openStartDatePicker(workerExperience: WorkerExperience) {
        // The start picker ranges from 90 years ago up to the chosen end date, or now. It opens on
        // the current start date, or now.
        val dateMin = Calendar.getInstance().apply {
            addYears(-90)
        }
        val endDate = workerExperience.endDate?.toCalendar() ?: Calendar.getInstance()
        val startDate = workerExperience.startDate?.toCalendar() ?: Calendar.getInstance()
        val dialog = PickExperienceDateDialog(dateMin, endDate, startDate, true)
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    private fun openEndDatePicker(workerExperience: WorkerExperience) {
        // The elvis operator binds tighter than the following apply call, so only the fallback
        // Calendar is moved back 89 years. An existing start date is used as the lower bound
        // unchanged. The upper bound is five years ahead.
        val dateMin = workerExperience.startDate?.toCalendar() ?: Calendar.getInstance()
            .apply { addYears(-89) }
        val dateMax = Calendar.getInstance()
            .apply { addYears(5) }
        val endDate = workerExperience.endDate?.toCalendar() ?: Calendar.getInstance()
        val dialog = PickExperienceDateDialog(dateMin, dateMax, endDate, false)
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    private fun onDeleteIdReceived(id: String) {
        deleteExperience(id)
    }

    // Points the user at the first missing field by replaying the matching click event.
    private fun validateExperience(workerExperience: WorkerExperience) {
        // Checks run in order: job, then start date, then end date. Example: a job with no start
        // date posts StartDateClick, which the observer in observeUiEvents turns into the start
        // picker. When all three are set, nothing is posted.
        when {
            workerExperience.jobId.isBlank() -> ExperienceUiEvent.JobClick

            workerExperience.startDate == null -> ExperienceUiEvent.StartDateClick

            workerExperience.endDate == null -> ExperienceUiEvent.EndDateClick

            else -> null
        }?.let { event ->
            uiEventStream.post(event)
        }
    }

    /**
     * Branch order decides the action. Looping logs ADD. Editing outside review logs SAVE. A
     * review edit of a complete, non-last entry logs ADD. Any remaining case logs REVIEW only on
     * the last page, otherwise nothing.
     */
    private fun trackCvReviewAction(loopOnPage: Boolean) {
        when {
            loopOnPage -> {
                cvReviewTracker.trackAddExpAction(CvReviewAddExpTrackerAction.ADD)
                return
            }

            cvReviewStatus != CvReviewStatus.NEED_REVIEW_CV_XP && isEditing -> {
                cvReviewTracker.trackAddExpAction(CvReviewAddExpTrackerAction.SAVE)
                return
            }

            cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP && isEditing -> {
                if (experience?.let { isComplete(it) } == true && !isLastExperience()) {
                    cvReviewTracker.trackAddExpAction(CvReviewAddExpTrackerAction.ADD)
                    return
                }
            }
        }
        if (isLastExperience()) {
            cvReviewTracker.trackAddExpAction(CvReviewAddExpTrackerAction.REVIEW)
        }
    }

    private fun trackScreenMode() {
        // Editing outside NEED_REVIEW_CV_XP yields EDIT. Editing under it yields REVIEW whether or
        // not the entry is complete. Every non-editing case yields ADD.
        val isReviewExp = when {
            cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP &&
                    isEditing && experience?.let { isComplete(it) } == true -> true

            else -> false
        }
        val mode = when {
            isEditing && !isNewOrReviewing() -> {
                CvReviewAddExpTrackerMode.EDIT
            }

            isReviewExp -> {
                CvReviewAddExpTrackerMode.REVIEW
            }

            cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP && isEditing -> {
                CvReviewAddExpTrackerMode.REVIEW
            }

            else -> {
                when (cvReviewStatus) {
                    CvReviewStatus.NEED_REVIEW_CV_XP -> {
                        CvReviewAddExpTrackerMode.ADD
                    }

                    else -> {
                        when (experienceIndex == 0) {
                            true -> CvReviewAddExpTrackerMode.ADD
                            false -> CvReviewAddExpTrackerMode.ADD
                        }
                    }
                }
            }
        }
        cvReviewTracker.trackAddExperience(mode, experience)
    }

    private fun deleteExperience(workerExperienceId: String) {
        // After a delete the screen moves on whenever reviewing or adding. Example: deleting while
        // editing under another status leaves the flow.
        deleteWorkerExperiencesUseCase(listOf(workerExperienceId)).reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    navigateOnSuccess(
                        cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP || !isEditing,
                        true
                    )
                }
            )
            .addTo(disposables)
    }

    private fun navigateOnSuccess(loopOnPage: Boolean, isDeleted: Boolean = false) {
        // Before leaving, ConnectionEvent and a source-specific event are sent on the app relay.
        // Edits outside review then go back one screen, and every other case finishes the flow.
        if (!loopOnPage) {
            appEventStream.onNext(ConnectionEvent)
            when (cvReviewSource) {
                CvReviewSource.APPLICATION -> {
                    appEventStream.sendBooleanFlag(true)
                }

                CvReviewSource.RELEVANCY -> {
                    sendRelevancyEvent(appEventStream)
                }

                CvReviewSource.ONBOARDING -> {}
                CvReviewSource.PROFILE -> {}
            }
            if (cvReviewStatus != CvReviewStatus.NEED_REVIEW_CV_XP && isEditing) {
                navigationStream.postEvent(NavigationEvent.back())
                return
            }
            finishFlow()
            return
        }
        // nextExperience comes from the array given at construction. After a delete, the list
        // loses the entry matching experienceId and the index stays unchanged. Example: deleting
        // index 1 of three entries passes two entries with index 1, which now holds the former
        // third entry, also passed as nextExperience.
        val nextExperience = experiences.getOrNull(experienceIndex + 1)
        val experiences = when {
            isDeleted -> {
                (args.experienceList
                    ?.filterNot { it.id == experienceId }
                    ?.toTypedArray()
                    ?: arrayOf())
            }

            else -> {
                args.experienceList ?: arrayOf()
            }
        }
        flowNavigator.openExperienceEditor(
            nextExperience,
            isDeleted,
            cvReviewStatus,
            cvReviewSource,
            when {
                isDeleted -> {
                    experienceIndex
                }

                else -> {
                    experienceIndex + 1
                }
            },
            experiences,
        )
    }

    override fun onCleared() {
        // The navigator is cleared before the base class disposes the subscriptions.
        flowNavigator.clear()
        super.onCleared()
    }

    fun isNewOrReviewing(): Boolean {
        return cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP || !isEditing
    }

    /**
     * Only an edit can be last. Example: editing index 2 of three entries is last, and any add is
     * not.
     */
    private fun isLastExperience() = isEditing && experienceIndex == experiences.lastIndex

    // Exposes the stream as LiveData, seeded with the initial value when one is given.
    private fun <T : Any> lazyLiveData(initialValue: T?, source: () -> Observable<T>): Lazy<LiveData<T>> =
        lazy(LazyThreadSafetyMode.NONE) {
            val liveData = source().toLiveData()
            if (initialValue != null) {
                val mediator = MediatorLiveData<T>()
                mediator.value = initialValue
                mediator.addSource(liveData) { mediator.value = it }
                mediator
            } else {
                liveData
            }
        }

    companion object {
        /**
         * An end date is needed only for a past job. Example: a job, company and start date with
         * currentJob true is complete without an end date.
         */
        private fun isComplete(experience: WorkerExperience): Boolean {
            return experience.job != null
                    && experience.companyName.isNotBlank()
                    && experience.startDate != null
                    && (experience.currentJob || experience.endDate != null)
        }
    }
}
