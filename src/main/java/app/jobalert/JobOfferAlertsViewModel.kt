/*
 * Turns UI events into page loads, navigation and alert changes. Every event arrives through
 * uiEventStream. The pages stream loads once at start and again on each Refresh, replays the
 * latest page, and feeds liveData together with the loading state. The init block handles the
 * remaining events: cell clicks and the empty-state CTA post deep links, while delete and toggle
 * requests call the data source and push a Refresh back into uiEventStream on success, which
 * reloads the list.
 */
package app.jobalert

import app.extensions.toLiveData
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.worker.jobalert.JobAlertPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Optional
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import ui.jobalert.JobAlertEvent

/**
 * The job alert list (route joboffer/alerts): loads the worker's alerts, opens the feed on an
 * alert's search, and toggles or deletes an alert, reloading the list after each change.
 */
class JobOfferAlertsViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val jobAlertDataSource: JobAlertDataSource,
    private val pageBuilder: JobOfferAlertPage,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val headsUpStream: UserMessenger,
) : StateViewModel() {

    /**
     * Public so the screen can push its events; the view model also pushes Refresh into it after
     * each change.
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Both the pages stream and the init block filter this stream; only JobAlertEvent instances
     * pass through.
     */
    private val events = uiEventStream.events.ofType(JobAlertEvent::class.java)

    /**
     * startWithItem triggers the first load without any event, and switchMap drops a load still in
     * flight when a newer Refresh arrives. retryWhen resubscribes from the top, so startWithItem
     * emits a fresh Refresh and loading restarts immediately. autoConnect(1) defers the connection
     * until the first subscriber, which here is the combineLatest in liveData.
     */
    private val pages = events
        .filter { it is JobAlertEvent.Refresh }
        .startWithItem(JobAlertEvent.Refresh)
        .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
        .switchMap { jobAlertDataSource.getJobAlerts().cast(JobAlertPage::class.java) }
        .observeOn(AndroidSchedulers.mainThread())
        .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        // After an error, loading starts again once the user asks for a retry
        .retryWhen { retry -> retry.flatMap { events.filter { it is JobAlertEvent.RetryLoadClick } } }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * NONE skips synchronisation, so the first read must not race across threads.
     */
    val liveData by lazy(LazyThreadSafetyMode.NONE) {
        // combineLatest emits only after both sides have emitted; the empty optional lets a loader
        // cell show before the first page arrives. distinctUntilChanged suppresses cell lists
        // equal to the previous one.
        Observable.combineLatest(pages.mapToOptional().startWithEmptyOptional(), stateStream(), ::buildItems)
            .distinctUntilChanged()
            .toLiveData()
    }

    private fun buildItems(page: Optional<JobAlertPage>, state: SubmitUiModel): List<Any> = pageBuilder.buildCells {
        // This cast assumes buildCells hands over a JobOfferAlertContent receiver; any other
        // receiver throws ClassCastException.
        with(this as JobOfferAlertPage.JobOfferAlertContent) {
            // Sections are flattened, so two sections holding two alerts and one alert give three
            // cells indexed 0 to 2.
            val alerts = if (page.isAbsent()) emptyList() else page.get().sections.flatMap { it.sectionContent }
            when {
                // Branch order matters: an error wins, then loading, so a reload shows the loader
                // instead of the stale page.
                state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                state.isLoading || page.isAbsent() -> loaderCell()
                // A loaded page with no alerts shows only the header.
                alerts.isEmpty() -> buildHeader()
                else -> alerts.forEachIndexed { index, alert -> buildAlertCell(index, alert, alert.enable) }
            }
        }
    }

    /**
     * On success, the list reloads through Refresh; on failure, the error goes to headsUpStream
     * and the list is not reloaded.
     */
    private fun change(request: Observable<*>) {
        request.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiEventStream.onNext(JobAlertEvent.Refresh) }, { headsUpStream.showError(it) })
            .addTo(disposables)
    }

    init {
        // Initializers and init blocks run in declaration order, so this block must stay below
        // events. The toggle sends the negated flag; for example, an alert with isEnabled true is
        // sent false.
        events.subscribe { event ->
            when (event) {
                is JobAlertEvent.JobOfferAlertCellClick -> event.payload.filters.let { filters ->
                    val location = filters.location
                    // Opens the feed with the alert's saved search and location.
                    navigationStream.postDeepLinkRequest(
                        deepLinkFactory.buildFeed(filters.search, location.coordinates, location.radius, location.city, null, false)
                    )
                }
                is JobAlertEvent.ContentEmptyCtaClick -> navigationStream.postDeepLinkRequest(deepLinkFactory.buildFeedHome())
                is JobAlertEvent.DeleteClick -> change(jobAlertDataSource.deleteJobAlert(event.jobAlertId))
                is JobAlertEvent.UpdateStatusClick ->
                    change(jobAlertDataSource.updateJobAlertStatus(event.jobAlertId, !event.isEnabled))
                else -> Unit
            }
        }.addTo(disposables)
    }
}
