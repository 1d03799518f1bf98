/*
 * Drives the worker profile home screen by turning a cached worker, a refreshed worker result,
 * profile badge counters and the experiences breadcrumb flag into the list of cells the screen
 * shows. Each Refresh event reloads both badges and the worker, and combineLatest merges the
 * latest of each into rebuilt sections that workerLiveData hands to the UI. Click events from
 * uiEventStream are throttled, tracked, and turned into deep links or navigator calls, some
 * carrying the current badge counter. The shared streams use replay(1) with autoConnect(1), so
 * each starts on its first subscriber and later subscribers get the latest value.
 */
package app.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.data.model.tech.TrackerProperty
import com.soldania.core.data.model.system.badges.ProfileBadges
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.profile.WorkerProfileHomeSource
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.uikit.model.SectionType
import datasource.SystemDataSource
import datasource.WorkerDataSource
import app.jalvevex.events.EventRelay
import com.soldania.core.navigation.deeplink.DeepLink
import format.ErrorMessageMapper
import events.ExperiencesBreadCrumbsEvent
import events.emitExperiencesBreadCrumbs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.optionals.getOrNull
import app.extensions.toLiveData
import logging.Logger2
import navigation.ProfileNavigator
import presentation.BaseViewModel
import presentation.ScreenState
import presentation.withScreenState
import review.ReviewFlowNavigator
import app.ui.events.UiEvent
import presentation.usecase.FlowListHolder
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import usecase.GetWorkerProfileUseCase

class WorkerProfileViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: ErrorMessageMapper,
    workerDataSource: WorkerDataSource,
    private val enabledFeatures: EnabledFeatures,
    private val profileNavigator: ProfileNavigator,
    private val reviewFlowNavigator: ReviewFlowNavigator,
    private val getWorkerProfileUseCase: GetWorkerProfileUseCase,
    private val systemDataSource: SystemDataSource,
    private val pageBuilder: ProfileHomeController,
    private val profileTracker: ProfileTracker,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val deepLinkFactory: DeepLinkFactory,
    private val tutorialShouldShowModalUseCase: FlowListHolder,
) : BaseViewModel() {
    /**
     * Fragment arguments read from the saved state; only the stored breadcrumb flag is used, as
     * the breadcrumb stream's first value.
     */
    private val stateHolder = ProfileHomeFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Worker cached in the data source at construction time; a null worker becomes an empty
     * Optional, which gives an untitled header instead of failing.
     */
    private val workerOptional = Optional.ofNullable(workerDataSource.getWorker())

    // The initial sections are built right away from the cached worker, the live data follows the stream afterwards
    val workerLiveData: LiveData<List<Any>> by buildSections(workerOptional).let { initialSections ->
        lazy(LazyThreadSafetyMode.NONE) {
            val source = navigationStreamState.toLiveData()
            // Because the value is seeded with the sections computed at construction, observers
            // get a full list before the combined stream's first emission; the lazy NONE mode does
            // no locking, so the property must be first read from a single thread.
            MediatorLiveData<List<Any>>().apply {
                value = initialSections
                addSource(source) { value = it }
            }
        }
    }

    /**
     * Each Refresh, plus one synthetic Refresh at start, fetches badges; switchMap drops an older
     * request when a new refresh arrives, and a failed fetch yields an empty ProfileBadges so the
     * stream never errors and the counters fall back to their defaults.
     */
    private val badgesStream =
        uiEventStream.events
            .filter { it is UiEvent.Refresh }
            .observeOn(AndroidSchedulers.mainThread())
            .startWithItem(UiEvent.Refresh.INSTANCE)
            .switchMap {
                return@switchMap systemDataSource.getProfileBadges()
                    .onErrorReturnItem(ProfileBadges())
            }
            .doOnNext {
                // Runs on every fetched badge result, before distinctUntilChanged, so each refresh
                // checks again whether the profile tutorial modal must be shown.
                initTutorial()
            }
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * Calls the profile use case with true on start and on every Refresh; the result is moved to
     * the main thread before it reaches the screen state.
     */
    private val workerResultStream = uiEventStream.events
        .filter { it is UiEvent.Refresh }
        .startWithItem(UiEvent.Refresh.INSTANCE)
        .switchMap {
            return@switchMap getWorkerProfileUseCase.invoke(true)
        }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * When the screen-state stream errors, the retry waits for the next RetryClick and then
     * resubscribes, which starts a fresh worker load.
     */
    private val screenStateStream = withScreenState(workerResultStream, errorMessageMapper = errorMessageMapper)
        .retryWhen { errors ->
            errors.flatMap { uiEventStream.events.filter { it is UiEvent.RetryClick }.take(1) }
        }
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Emits the breadcrumb visibility from app-wide events, starting with the value stored in the
     * fragment arguments, so the flag survives recreation and follows changes made elsewhere, such
     * as the false sent on an experiences click.
     */
    private val breadCrumbsEnabledStream = appEventStream
        .events
        .filter { it is ExperiencesBreadCrumbsEvent }
        .map { it as ExperiencesBreadCrumbsEvent }
        .map { breadCrumbsEvent -> breadCrumbsEvent.isDisplayed }
        .startWithItem(stateHolder.experiencesBreadsCrumbs) // Use stored state
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Every source has a start item, so combineLatest emits at once: the cached worker, no badges
     * (all counters 0) and no breadcrumb flag (hidden); each later emission from any source
     * rebuilds the whole section list, and distinctUntilChanged skips identical lists.
     */
    private val navigationStreamState = Observable.combineLatest(
        screenStateStream.mapToOptional().startWithItem(workerOptional),
        badgesStream.mapToOptional().startWithEmptyOptional(),
        breadCrumbsEnabledStream.mapToOptional().startWithEmptyOptional(),
        observeScreenState(),
    ) { worker, badges, breadCrumbs, state ->
        buildSections(worker, badges, breadCrumbs, state)
    }
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    init {
        // Subscribing here, including the withLatestFrom on badgesStream, is the first
        // subscription that connects the badges stream, so badges load as soon as the view model
        // is created.
        observeEvents()
        profileTracker.trackHomeOpened()
    }

    /**
     * Each call adds a new subscription to disposables; a present Optional result is posted as a
     * deep link request, which opens the profile modal.
     */
    private fun initTutorial() {
        tutorialShouldShowModalUseCase
            .invoke(FlowListHolder.FlowList(listOf(UserModalFlow.PROFILE)))
            .subscribeBy(
                onError = {
                    Logger2.error("Error can't display verify experience dialog with: $it")
                },
                onNext = {
                    if (it is Optional<*> && it.isPresent) {
                        navigationStream.postDeepLinkRequest(it.get() as DeepLink.Builder)
                    }
                },
            )
            .addTo(disposables)
    }

    /**
     * Defaults let the construction-time call pass only the cached worker; badges and the
     * breadcrumb flag are then absent and the screen state is the initial one.
     */
    private fun buildSections(
        workerOptional: Optional<Worker> = Optional.empty(),
        badgesOptional: Optional<ProfileBadges> = Optional.empty(),
        experiencesBreadCrumbsOptional: Optional<Boolean> = Optional.empty(),
        state: ScreenState = ScreenState.initial(),
    ): List<Any> {
        val badges = badgesOptional.getOrNull()
        // Comparing with true maps an absent flag to false, so the breadcrumb is hidden until a
        // value arrives.
        val experiencesBreadCrumbsIsDisplayed = experiencesBreadCrumbsOptional.getOrNull() == true
        // The builder receiver is cast to the profile-specific builder so the profile row
        // functions can be called on it.
        return pageBuilder.buildCells {
            worker(
                workerOptional,
                badges,
                experiencesBreadCrumbsIsDisplayed,
                this as ProfileHomeController.ProfileHomeBuilder,
            )
        }
    }

    private fun worker(
        workerOptional: Optional<Worker>,
        badges: ProfileBadges?,
        experiencesBreadCrumbsIsDisplayed: Boolean,
        sectionBuilder: ProfileHomeController.ProfileHomeBuilder,
    ) = with(sectionBuilder) {
        // The title row comes first and outside the section; it takes the worker or null.
        workerTitleRow(workerOptional.getOrNull())
        buildSection(sectionType = SectionType.RAW) {
            with(this as ProfileHomeController.ProfileHomeBuilder) {
                // Missing badges give a counter of 0 for each badge-bearing row; the languages and
                // health rows take no counter.
                contactRow(badges?.contact ?: 0)
                preferencesRow(badges?.workerPreferences ?: 0)
                experiencesRow(badges?.experiences ?: 0, experiencesBreadCrumbsIsDisplayed)
                documentsRow(badges?.documents ?: 0)
                languagesRow()
                healthSecurityRow()

                // The referral row is added only when the feature flag is on.
                if (enabledFeatures.isReferral) {
                    referralRow()
                }
            }
        }
    }

    private fun observeEvents() {
        // A re-shown screen triggers a Refresh only after it was hidden once, so the first display
        // does not add to the start-up Refresh; repeated shows within 500 ms are throttled to the
        // first.
        val screenHiddenStream = uiEventStream.events
            .filter { it is UiEvent.ScreenDisplayStateChange && !it.displayed }
        uiEventStream.events.filter { it is UiEvent.ScreenDisplayStateChange && it.displayed }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .skipUntil(screenHiddenStream)
            .subscribeBy(onNext = {
                uiEventStream.onNext(UiEvent.Refresh.INSTANCE)
            }).addTo(disposables)

        uiEventStream.events.filter { it is UiEvent.SettingsClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                if (it is UiEvent.SettingsClick) {
                    profileTracker.trackCtaClick(TrackerProperty.CtaSource.CTA)
                    navigationStream.postDeepLinkRequest(deepLinkFactory.settings())
                }
            }).addTo(disposables)

        // withLatestFrom drops any click that arrives before badgesStream has emitted, so these
        // rows react only once badges are known; the passed value is the badge counter, used for
        // tracking.
        uiEventStream.events.filter { it is UiEvent.CoordinatesClick }
            .map { it as UiEvent.CoordinatesClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(badgesStream) { _, b -> b.contact }
            .subscribeBy(onNext = {
                navigateToContact(it)
            }).addTo(disposables)

        uiEventStream.events.filter { it is UiEvent.PreferencesClick }
            .map { it as UiEvent.PreferencesClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(badgesStream) { _, b -> b.workerPreferences }
            .subscribeBy(onNext = {
                openPreferences(it)
            }).addTo(disposables)

        // Pairs the experiences counter with the current breadcrumb flag so tracking and the
        // review flow know whether the tutorial breadcrumb was visible at click time.
        uiEventStream.events.filter { it is UiEvent.ExperiencesClick }
            .map { it as UiEvent.ExperiencesClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(badgesStream, breadCrumbsEnabledStream) { _, badges, isExperienceBreadCrumbDisplayed ->
                return@withLatestFrom badges.experiences to isExperienceBreadCrumbDisplayed
            }
            .subscribeBy(onNext = {
                openExperiences(it)
            }).addTo(disposables)

        uiEventStream.events.filter { it is UiEvent.DocumentsClick }
            .map { it as UiEvent.DocumentsClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(badgesStream) { _, b -> b.documents }
            .subscribeBy(onNext = {
                openDocuments(it)
            }).addTo(disposables)

        uiEventStream.events.filter { it is UiEvent.LanguagesClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                if (it is UiEvent.LanguagesClick) {
                    // Rows without a badge report 0 as the counter.
                    profileTracker.profileHomeCellClick(WorkerProfileHomeSource.LANGUAGES, 0)
                    navigationStream.postDeepLinkRequest(deepLinkFactory.languages())
                }
            }).addTo(disposables)

        uiEventStream.events.filter { it is UiEvent.HealthClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                if (it is UiEvent.HealthClick) {
                    profileTracker.profileHomeCellClick(WorkerProfileHomeSource.HEALTH_SECURITY, 0)
                    profileNavigator.openHealthSecurity()
                }
            }).addTo(disposables)

        uiEventStream.events.filter { it is UiEvent.ReferralClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                if (it is UiEvent.ReferralClick) {
                    profileTracker.profileHomeCellClick(WorkerProfileHomeSource.REFERRAL, 0)
                    navigationStream.postDeepLinkRequest(deepLinkFactory.referral())
                }
            }).addTo(disposables)
    }

    private fun navigateToContact(it: Int) {
        profileTracker.profileHomeCellClick(WorkerProfileHomeSource.CONTACT, it)
        navigationStream.postDeepLinkRequest(deepLinkFactory.contact())
    }

    private fun openPreferences(it: Int) {
        profileTracker.profileHomeCellClick(WorkerProfileHomeSource.PREFERENCES, it)
        profileNavigator.openPreferences()
    }

    /**
     * Tracks the click with the experiences tutorial type only when the breadcrumb was shown, then
     * emits false to hide it, which also updates breadCrumbsEnabledStream, and finally starts the
     * review flow with the flag taken at click time.
     */
    private fun openExperiences(experiencesClick: Pair<Int, Boolean>) {
        val (counter, experiencesBreadCrumbsIsDisplayed) = experiencesClick

        profileTracker.profileHomeCellClick(
            WorkerProfileHomeSource.EXPERIENCES,
            counter,
            if (experiencesBreadCrumbsIsDisplayed) ProfileTracker.ProfileHomeTutorialType.EXPERIENCES else null,
        )
        appEventStream.emitExperiencesBreadCrumbs(false)
        reviewFlowNavigator.startReviewFlow(CvReviewSource.PROFILE, experiencesBreadCrumbsIsDisplayed)
    }

    private fun openDocuments(it: Int) {
        profileTracker.profileHomeCellClick(WorkerProfileHomeSource.DOCUMENTS, it)
        navigationStream.postDeepLinkRequest(deepLinkFactory.documents())
    }

    override fun onCleared() {
        // Releases the review flow navigator before the base class disposes the subscriptions.
        reviewFlowNavigator.clear()
        super.onCleared()
    }
}
