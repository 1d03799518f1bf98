package app.contact.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldania.core.data.model.system.badges.ContactBadges
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.uikit.model.SectionType
import contactevents.ContactEvent
import events.ContactUpdateEvent
import app.jalvevex.events.EventRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.extensions.toLiveData
import optionals.orNull
import rxutils.bufferBetween
import rxutils.consumer
import rxutils.startWithEmpty
import rxutils.toOptional
import systemdata.SystemDataSource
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
     * The lazy block is not synchronized, so the first read must come from a single thread.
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

    private val contactStream: Observable<ContactBadges> =
        uiEventStream.events
            .filter { it is ContactEvent.Refresh }
            .observeOn(Schedulers.computation())
            .startWith(ContactEvent.Refresh)
            .switchMap { systemDataSource.contactBadges().onErrorReturnItem(ContactBadges()) }
            .replay(1)
            .autoConnect(1, disposables.consumer())

    private val badgesStream: Observable<List<Any>> by lazy {
        Observable.combineLatest(
            contactStream.toOptional().startWithEmpty(),
            stateSource,
            BiFunction(::combine)
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposables.consumer())
    }

    init {
        tracker.contactHomeViewed()
        subscribeRefreshRequests()
        subscribeContactActions()
    }

    private fun combine(
        badgesOptional: Optional<ContactBadges>,
        state: SubmitUiModel
    ): List<Any> {
        val badges = badgesOptional.orNull()
        return pageBuilder.build { buildBadgeSection(badges) }
    }

    private fun ContactStemPage.Builder.buildBadgeSection(badges: ContactBadges?) {
        section(type = SectionType.RAW, title = null) { fillBadgeCounts(badges) }
    }

    private fun ContactStemPage.Builder.fillBadgeCounts(badges: ContactBadges?) {
        // Null badges, before the first fetch, show as zero.
        contactBadgeCount(badges?.contactAddress ?: 0)
        emergencyContactBadgeCount(badges?.emergencyContact ?: 0)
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
                        Timber.w("ProfileContactHome refresh requested %s times", it.size)
                        uiEventStream.onNext(ContactEvent.Refresh)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun Observable<ContactEvent.ActiveStateChanged>.filterEnabledEvents(it: ContactEvent.ActiveStateChanged) =
        filter { enabledEvent -> enabledEvent.isActive }

    private fun subscribeContactActions() {
        val workerTaps = uiEventStream.events.filter { it is ContactEvent.WorkerContactClicked }

        workerTaps
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it !is ContactEvent.WorkerContactClicked) return@subscribe
                tracker.contactHomeClicked(ProfileTracker.ContactHomeSource.WORKER_CONTACT)

                navigationStream.postDeepLinkRequest(deepLinkFactory.workerContact())
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is ContactEvent.EmergencyContactClicked }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it !is ContactEvent.EmergencyContactClicked) return@subscribe
                tracker.contactHomeClicked(ProfileTracker.ContactHomeSource.EMERGENCY_CONTACT)

                navigationStream.postDeepLinkRequest(deepLinkFactory.emergencyContact())
            }
            .addTo(disposables)
    }
}
