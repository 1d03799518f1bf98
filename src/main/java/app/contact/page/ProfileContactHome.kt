/*
 * Turns contact badge counts into a list of page cells, exposed as LiveData, and turns taps on the
 * two contact rows into tracked deep-link requests. Refresh events on the UI relay trigger a fetch
 * from the data source. The latest result is combined with stateStream() and rendered through
 * pageBuilder. Both streams replay their last value and attach their connection to disposables.
 * Contact update events from the app relay that arrive while the page is inactive lead to a
 * refresh once it becomes active again.
 */
package app.contact.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldania.core.data.model.system.badges.ContactBadges
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.uikit.model.SectionType
import app.contact.events.ProfileContactEvent as ContactEvent
import events.ContactUpdateEvent
import app.jalvevex.events.EventRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.extensions.toLiveData
import kotlin.jvm.optionals.getOrNull
import rx.extensions.bufferBetween
import rx.extensions.disposableConsumer
import rx.extensions.startWithEmptyOptional
import rx.extensions.mapToOptional
import datasource.SystemDataSource
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class ProfileContactHome(
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: ContactStemPage,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val systemDataSource: SystemDataSource,
    private val tracker: ProfileTracker,
    private val appEventStream: EventRelay,
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * The lazy block uses no locking, so the first read must happen on one thread. The first read
     * subscribes to badgesStream, which starts the fetch chain.
     */
    val stateData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        // No initial value is given, so the source live data is used as is.
        val initialValue: List<Any>? = null
        val source = badgesStream.toLiveData()
        if (initialValue != null) {
            MediatorLiveData<List<Any>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    /**
     * startWithItem causes one fetch on the first subscription even if no Refresh arrives.
     * switchMap drops a fetch still in flight when a new Refresh comes. A failed fetch emits an
     * empty ContactBadges instead of ending the stream. autoConnect(1) connects on the first
     * subscriber.
     */
    private val contactStream: Observable<ContactBadges> =
        uiEventStream.events
            .filter { it is ContactEvent.Refresh }
            .observeOn(Schedulers.computation())
            .startWithItem(ContactEvent.Refresh)
            .switchMap { systemDataSource.getContactBadges().onErrorReturnItem(ContactBadges()) }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * combineLatest waits for every source to emit, so the empty optional lets cells render with
     * zero counts as soon as stateStream emits, before badges load. distinctUntilChanged stops an
     * identical cell list from being pushed again.
     */
    private val badgesStream: Observable<List<Any>> by lazy {
        Observable.combineLatest(
            contactStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction(::combine)
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    init {
        // Runs once per view model instance, before any subscription is set up.
        tracker.trackContactHomeViewed()
        subscribeRefreshRequests()
        subscribeContactActions()
    }

    private fun combine(
        badgesOptional: Optional<ContactBadges>,
        state: SubmitUiModel
    ): List<Any> {
        // An empty optional becomes null, which fillBadgeCounts turns into zero counts.
        val badges = badgesOptional.getOrNull()
        return pageBuilder.buildCells { (this as ContactStemPage.ContactStemSection).buildBadgeSection(badges) }
    }

    private fun ContactStemPage.ContactStemSection.buildBadgeSection(badges: ContactBadges?) {
        buildSection(sectionType = SectionType.RAW) { (this as ContactStemPage.ContactStemSection).fillBadgeCounts(badges) }
    }

    private fun ContactStemPage.ContactStemSection.fillBadgeCounts(badges: ContactBadges?) {
        // If badges is null, both rows get 0. Otherwise each row shows its own field, unless that
        // field is null.
        createWorkerContactRow(badges?.contactAddress ?: 0)
        createEmergencyContactRow(badges?.emergencyContact ?: 0)
    }

    private fun subscribeRefreshRequests() {
        val workerEvents = uiEventStream.events
            .filter { it is ContactEvent.ActiveStateChanged }
            .map { it as ContactEvent.ActiveStateChanged }

        val refreshEvents = appEventStream.events
            .filter { it is ContactUpdateEvent }

        val inactive = workerEvents
            .filter { !it.isActive }

        // Contact updates are collected from an inactive event until the next active one.
        refreshEvents
            .bufferBetween(inactive) { workerEvents.filterEnabledEvents(it) }
            .subscribeBy(
                onNext = {
                    if (it.isNotEmpty()) {
                        // Only one Refresh is emitted per non-empty buffer, so three buffered
                        // updates still cause a single fetch.
                        Timber.w("ProfileContactHome refresh requested %s times", it.size)
                        uiEventStream.emit(ContactEvent.Refresh)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Returns the active-state events filtered to active ones, which closes a buffer window. The
     * lambda argument is not read.
     */
    private fun Observable<ContactEvent.ActiveStateChanged>.filterEnabledEvents(it: ContactEvent.ActiveStateChanged) =
        filter { enabledEvent -> enabledEvent.isActive }

    private fun subscribeContactActions() {
        val workerTaps = uiEventStream.events.filter { it is ContactEvent.WorkerContactClicked }

        workerTaps
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The filter above already ensures this type, so this guard returns early only if
                // that filter changes.
                if (it !is ContactEvent.WorkerContactClicked) return@subscribe
                tracker.trackContactClick(ProfileTracker.ContactHomeSource.WORKER_CONTACT)

                navigationStream.postDeepLinkRequest(deepLinkFactory.workerContact())
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is ContactEvent.EmergencyContactClicked }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it !is ContactEvent.EmergencyContactClicked) return@subscribe
                tracker.trackContactClick(ProfileTracker.ContactHomeSource.EMERGENCY_CONTACT)

                navigationStream.postDeepLinkRequest(deepLinkFactory.emergencyContact())
            }
            .addTo(disposables)
    }
}
