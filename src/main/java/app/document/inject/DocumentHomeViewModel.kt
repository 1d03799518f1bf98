/*
 * Builds the rows of the documents home screen and turns screen events into badge refreshes,
 * tracking calls and deep links. Badge counts fetched on Refresh events are combined with the
 * inherited state stream and rebuilt into section lists. Those lists reach the UI through a
 * LiveData seeded with a badge-free first build. Every subscription is added to the inherited
 * disposables.
 */
package app.document.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.document.DocumentHomeSource
import com.soldania.core.data.model.system.badges.DocumentsBadges
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.feature.locale.LocaleFeatures
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import datasource.SystemDataSource
import event.DocumentHomeEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.extensions.toLiveData
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class DocumentHomeViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val systemDataSource: SystemDataSource,
    private val pageBuilder: DocumentRowsController,
    private val documentTracker: DocumentTracker,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val localeFeatures: LocaleFeatures,
) : StateViewModel() {

    val uiEvents: EventRelay = uiEventStreamFactory.create()

    private val RefreshEventFilter = Predicate { it: Any -> it is DocumentHomeEvent.Refresh }

    private val DegreeEventFilter = Predicate { it: Any -> it is DocumentHomeEvent.DegreeSelected }
    private val DrivingLicenseEventFilter = Predicate { it: Any -> it is DocumentHomeEvent.DrivingLicenseSelected }
    private val PersonalDocumentEventFilter = Predicate { it: Any -> it is DocumentHomeEvent.PersonalDocumentSelected }

    /**
     * Enabled events are split by isEnabled: true ones may post a refresh, false ones only open
     * the gate for them in dispatchRefreshSubscriptions.
     */
    private val EnabledEventFilter = Predicate { it: Any -> it is DocumentHomeEvent.Enabled && it.isEnabled }

    private val DisabledEventFilter = Predicate { it: Any -> it is DocumentHomeEvent.Enabled && !it.isEnabled }

    // The initial sections are built eagerly, the LiveData itself only on first access
    private val lazyLiveData = buildSections(Optional.empty(), SubmitUiModel.empty()).let { initialSections ->
        lazy(LazyThreadSafetyMode.NONE, BadgesLiveDataSupplier(initialSections, this))
    }

    /**
     * The lazy mode does no locking, and the supplier seeds a MediatorLiveData with setValue, so
     * the first read must happen on the main thread; it must also come after construction, since
     * the supplier reads combinedStream.
     */
    val sectionsLiveData: LiveData<List<Any>>
        get() = lazyLiveData.value

    /**
     * One synthetic Refresh at connection plus each later one starts a fetch. switchMap drops a
     * fetch still running when a newer refresh arrives, and a failed fetch yields an empty
     * DocumentsBadges instead of ending the stream. autoConnect(1) connects on the first
     * subscriber and hands the connection disposable to disposableConsumer.
     */
    private val badgesStream: Observable<DocumentsBadges> = uiEvents.events
        .filter(RefreshEventFilter)
        .observeOn(Schedulers.computation())
        .startWithItem(DocumentHomeEvent.Refresh)
        .switchMap { systemDataSource.getDocumentsBadges().onErrorReturnItem(DocumentsBadges()) }
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * The badge side starts as an empty Optional so sections can be built from state alone before
     * any fetch returns; each later badge or state emission rebuilds the whole list, and equal
     * lists are not re-emitted.
     */
    private val combinedStream: Observable<List<Any>> = Observable.combineLatest(
        badgesStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        BiFunction { p0: Optional<DocumentsBadges>, p1: SubmitUiModel -> buildSections(p0, p1) }
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Event subscriptions start here, but no badge fetch runs until combinedStream gets its first
     * subscriber.
     */
    init {
        dispatchRefreshSubscriptions()
        documentTracker.trackDocumentView()
    }

    private fun buildSections(
        badgesOptional: Optional<DocumentsBadges>,
        state: SubmitUiModel
    ): List<Any> {
        // A missing badge object or null count gives 0: before the first fetch the personal
        // document row gets 0, and with personalDocuments = 3 it gets 3.
        val badges = badgesOptional.orElse(null)
        return pageBuilder.buildCells {
            buildSection(sectionType = SectionType.RAW) {
                // The cast throws ClassCastException if buildSection hands any receiver other than
                // DocumentRows.
                with(this as DocumentRowsController.DocumentRows) {
                    addDegreeRow()
                    if (localeFeatures.hasLicenseDocumentSection) {
                        addDrivingLicenseRow()
                    }
                    addPersonalDocumentRow(badges?.personalDocuments ?: 0)
                }
            }
        }
    }

    private fun dispatchRefreshSubscriptions() {
        val refreshes = uiEvents.events.filter(DisabledEventFilter)
        // throttleFirst runs before skipUntil, so its 500 ms window also counts dropped events:
        // enabled at 0 ms (no disabled yet, dropped), disabled at 100 ms, enabled at 300 ms
        // (inside the window from 0, dropped), enabled at 600 ms posts a Refresh.
        val enabled = uiEvents.events.filter(EnabledEventFilter)
        // Enabled events only trigger a refresh once a disabled event has been seen
        enabled.throttleFirst(500, TimeUnit.MILLISECONDS)
            .skipUntil(refreshes)
            .subscribeBy(onNext = { dispatchRefresh(this, it) })
            .addTo(disposables)
        // Each selection stream keeps the first event per 500 ms window, records the tracking
        // source, then posts the matching deep link.
        uiEvents.events
            .filter(DegreeEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer { event ->
                if (event is DocumentHomeEvent.DegreeSelected) {
                    documentTracker.trackDocumentSource(DocumentHomeSource.DEGREE)
                    navigationStream.postDeepLinkRequest(deepLinkFactory.newCertificatesDeepLink())
                }
            })
            .addTo(disposables)
        uiEvents.events
            .filter(DrivingLicenseEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer { event ->
                if (event is DocumentHomeEvent.DrivingLicenseSelected) {
                    documentTracker.trackDocumentSource(DocumentHomeSource.DRIVING_LICENSE)
                    navigationStream.postDeepLinkRequest(
                        deepLinkFactory.buildCertificates(
                            "DRIVING_LICENCE"
                        )
                    )
                }
            })
            .addTo(disposables)
        uiEvents.events
            .filter(PersonalDocumentEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer { event ->
                if (event is DocumentHomeEvent.PersonalDocumentSelected) {
                    documentTracker.trackDocumentSource(DocumentHomeSource.PERSONAL_DOCUMENT)
                    navigationStream.postDeepLinkRequest(deepLinkFactory.buildDashboardHome())
                }
            })
            .addTo(disposables)
    }

    private fun dispatchRefresh(
        viewModel: DocumentHomeViewModel,
        event: Any
    ) {
        // The posted Refresh comes back through uiEvents into badgesStream and starts a new fetch;
        // it matches neither Enabled filter, so it cannot trigger itself again.
        viewModel.uiEvents.postEvent(DocumentHomeEvent.Refresh)
    }

    /**
     * Given a non-null initial list, as lazyLiveData passes, a MediatorLiveData holds it at once
     * so observers get rows before combinedStream emits, then forwards every stream value; a null
     * value returns the converted stream directly.
     */
    private class BadgesLiveDataSupplier(
        private val value: Any?,
        private val viewModel: DocumentHomeViewModel
    ) : () -> LiveData<List<Any>> {
        override fun invoke(): LiveData<List<Any>> {
            val stream = viewModel.combinedStream.toLiveData()
            if (value != null) {
                val liveData = MediatorLiveData<List<Any>>()
                liveData.value = value as List<Any>
                liveData.addSource(stream) {
                    liveData.value = it
                }
                return liveData
            }
            return stream
        }
    }
}
