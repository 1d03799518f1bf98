/*
 * Loads a job offer's relevancy location, turns it into screen cells, and lets the user confirm or
 * skip it. A Refresh-driven stream queries the location for the job offer id from the saved-state
 * args. It tracks the status, reports loading state, and waits for a retry click after an error,
 * replaying its last value. That stream is combined with the submit state into built pages exposed
 * as LiveData. CTA clicks read the latest location to either send the relevancy update and go up,
 * or open the upload deep link.
 */
package app.joboffer2

import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RefreshRequest
import io.reactivex.rxjava3.kotlin.ofType
import app.jalvevex.events.postLocationUpdated
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.uikit.model.SectionType
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import lanvera.ObriDorDetailFunction
import lanvera.ObriDorQueryFunction
import screenevent.ScreenEvent.CtaClick
import screenevent.ScreenEvent.CtaSecondaryClick
import screenevent.ScreenEvent.Refresh
import screenevent.ScreenEvent.RetryLoadClick
import screenevent.ScreenEvent.ScreenDisplayStateChange
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.extensions.disposableConsumer
import rx.extensions.bufferBetween
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

internal class JobOfferLocationViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: JobOfferLocationStemFactory,
    private val getRelevancyLocationUseCase: ObriDorQueryFunction,
    private val setRelevancyLocationUseCase: ObriDorDetailFunction,
    private val deepLinkFactory: DeepLinkFactory,
    private val headsUpStream: UserMessenger,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val jobOfferTracker: JobOfferTracker,
) : StateViewModel() {

    private val stateHandle =
        JobOfferLocationConfirmationFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * startWithItem triggers the first query without any UI event, and switchMap drops an
     * in-flight query when a newer Refresh arrives. replay(1).autoConnect(1, ...) connects on the
     * first subscriber and keeps its disposable in disposables, so later subscribers get the last
     * location.
     */
    private val locationStream: Observable<WorkerApplicationRelevancyLocation> =
        uiEventStream.events.ofType<Refresh>()
            .startWithItem(Refresh.INSTANCE)
            .switchMap {
                getRelevancyLocationUseCase(ObriDorQueryFunction.Params(stateHandle.jobOfferId))
            }
            .observeOn(Schedulers.computation())
            .doOnNext { obriDor ->
                jobOfferTracker.trackLocationStatus(obriDor.status)
            }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen {
                // After an error, a RetryLoadClick makes retryWhen resubscribe upstream, and the
                // Refresh seed runs the query again.
                it.flatMap {
                    uiEventStream.events.ofType<RetryLoadClick>()
                }
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * Builds the LiveData once, on first access to liveData. NONE adds no locking, so the first
     * access is expected from a single thread.
     */
    private val lazyLiveData = lazy(LazyThreadSafetyMode.NONE) { lazyLocationFlow.value.toLiveData() }

    val liveData
        get() = lazyLiveData.value

    private val lazyLocationFlow = lazy { createLocationStream() }

    init {
        observeLoadingState()
        observeLocationRefresh()
        observeActions()
    }

    /**
     * combineLatest waits for both sources. The empty optional lets the loader page render before
     * any location arrives, and distinctUntilChanged skips rebuilding pages equal to the previous
     * ones.
     */
    private fun createLocationStream() =
        Observable.combineLatest(
            locationStream
                .mapToOptional()
                .startWithEmptyOptional(),
            stateStream(),
            ::buildPages
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * The sending state is reported around the call. On error a global message is posted; each
     * success emission calls navigateUp.
     */
    private fun subscribeToSetRelevancy() {
        setRelevancyLocationUseCase(ObriDorDetailFunction.Params(stateHandle.jobOfferId))
            .reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = ::navigateUp
            )
            .addTo(disposables)
    }

    private fun observeLoadingState() {
        // Emits true only when the CTA is hidden and nothing is loading.
        bindState(stateStream()
            .map { !it.isCtaVisible && !it.isLoading }, 4194816)
    }

    private fun buildPages(
        pageOptional: Optional<WorkerApplicationRelevancyLocation>,
        state: SubmitUiModel
    ) = pageBuilder.build {
        // An empty optional means no location has arrived yet, so the loader shows even when the
        // state is not loading.
        val shouldShowLoading = state.isLoading || pageOptional.isAbsent()

        // Branch order matters: an error wins over loading. For example, an error state with an
        // empty optional shows the message, not the loader.
        when {
            state.hasContentLoadingError -> {
                createMessageState(state.contentLoadingErrorMessage)
            }
            shouldShowLoading -> {
                loaderCell()
            }
            else -> {
                // Reached only when not loading and the optional holds a location.
                val page = pageOptional.get()

                // The receiver is cast to LocationStems to reach locationPageCell.
                buildSection(titleCell = locationStatusCell(page.status), sectionType = SectionType.RAW) {
                    (this as JobOfferLocationStemFactory.LocationStems).locationPageCell(page)
                }

                // The cell is enabled if either CTA is enabled, and its checked flag mirrors CTA
                // visibility.
                locationCell(
                    enabled = state.isCtaEnabled || state.isCtaSecondaryEnabled,
                    checked = state.isCtaVisible
                )
            }
        }
    }

    private fun observeLocationRefresh() {
        val displayStateChanges = uiEventStream.events.ofType<ScreenDisplayStateChange>()
        val refreshRequests = appEventStream.events.ofType<RefreshRequest>()
        val screenHidden = displayStateChanges.filter { !it.displayed }

        // Collects refresh requests from the moment the screen is hidden until it is displayed again
        refreshRequests.bufferBetween(screenHidden) { _ -> displayStateChanges.filter { it.displayed } }
            .subscribeBy(
                onNext = {
                    if (it.isNotEmpty()) {
                        // For example, three requests while hidden give one Refresh and log a
                        // count of 3. Empty buffers trigger nothing.
                        Timber.w("Job offer location refresh requested %s times", it.size)

                        uiEventStream.onNext(Refresh.INSTANCE)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun observeActions() {
        // Taps within 500 ms of an accepted tap are dropped. withLatestFrom ignores clicks made
        // before any location has loaded and pairs each later click with the latest location.
        uiEventStream.events.ofType<CtaClick>()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(locationStream) { _, page -> page }
            .subscribeBy(
                onNext = ::onLocationConfirmed
            )
            .addTo(disposables)

        uiEventStream.events.ofType<CtaSecondaryClick>()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(locationStream) { _, page -> page }
            .subscribeBy(
                onNext = ::onLocationSkipped
            )
            .addTo(disposables)
    }

    private fun onLocationConfirmed(page: WorkerApplicationRelevancyLocation) {
        jobOfferTracker.trackLocationChange(page.status)

        subscribeToSetRelevancy()
    }

    private fun onLocationSkipped(page: WorkerApplicationRelevancyLocation) {
        jobOfferTracker.trackLocationView()

        val deepLink = deepLinkFactory.buildUploadHome(fromRelevancyPage = true)

        navigationStream.postDeepLinkRequest(deepLink)
    }

    /**
     * Posts the location-updated app event before navigating up. The Unit parameter matches the
     * onNext of the set call.
     */
    private fun navigateUp(unit: Unit) {
        appEventStream.postLocationUpdated()
        navigationStream.postEvent(NavigationEvent.Up())
    }
}
