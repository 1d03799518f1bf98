/*
 * Loads the list of certificates still to be added for a mission, turns it into UI cells, and
 * handles item clicks, confirm and reload events. A Refresh event, plus one sent at start, fetches
 * a page from MissionDataSource, logs a page view, and navigates back when the list is empty. The
 * shared pageFlow replays the latest page and resubscribes after a failure once an Error event
 * arrives. pageFlow, combined with the UI state stream, drives the item cells, the done flag and
 * several state bindings. The event handlers read the latest page through withLatestFrom, so
 * Confirm and Reload are ignored until a page has loaded.
 */
package app.mission.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import certificateevents.MissionCheckListCertificateEvent
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage
import com.soldania.feature.mission.checklist.MissionCheckListTracker
import com.soldania.feature.mission.checklist.MissionCheckListTracker.PreApplicationState
import app.cv.data.CvDegreeSource
import app.melnenor.DocCaptureFlowHelper
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import events.postCheckListUpdated
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.extensions.toLiveData
import feedback.message.UserMessenger
import datasource.MissionDataSource
import navigation.worker.Navigator
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.mission.inject.MissionCheckListCertificateAddFragmentArgs as CertificateAddFragmentArgs
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit

class MissionCheckListCertificateViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val obriDorSource: MissionDataSource,
    private val certificateDataSource: CvDegreeSource,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: CertificateAddCellBuilder,
    private val navigator: Navigator,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val tracker: MissionCheckListTracker
) : StateViewModel(SubmitUiModel.empty()) {

    val uiEvents: EventRelay
    private val navArgs: CertificateAddFragmentArgs
    private val pageFlow: Observable<MissionCheckListCertificateAddPage>
    private val itemsFlow: Observable<List<Any>>
    /**
     * Built on first read. NONE skips locking, so two threads reading it for the first time at
     * once could each build their own LiveData.
     */
    val itemsLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        itemsFlow.toLiveData()
    }
    private val hasDoneFlow: Observable<Boolean>
    /**
     * Posting false first gives observers false before any page arrives; later values from
     * hasDoneFlow are forwarded. postValue is asynchronous, so a value can be seen a moment after
     * it is posted.
     */
    val hasDoneLiveData: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        val source = hasDoneFlow.toLiveData()
        MediatorLiveData<Boolean>().apply {
            postValue(false)
            addSource(source) {
                postValue(it)
            }
        }
    }

    init {
        // Must run before the loading chain below, because switchMap reads missionId,
        // documentTypes and fromMissionPage from navArgs.
        navArgs = CertificateAddFragmentArgs.fromSavedStateHandle(savedStateHandle)
        uiEvents = uiEventStreamFactory.create()

        // The first throttle collapses a burst of user refreshes; the second also drops a refresh
        // within 500 ms of the initial load. Example: start at 0 ms, a refresh at 200 ms is
        // dropped, a refresh at 700 ms loads. switchMap drops a load still in flight when a newer
        // refresh passes.
        val loadedPages = uiEvents.events
            .filter { it is MissionCheckListCertificateEvent.Refresh }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            // Load once right away, then on every refresh
            .startWithItem(MissionCheckListCertificateEvent.Refresh)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .switchMap {
                // A null documentTypes array is passed on as null; otherwise it is copied into a
                // list.
                obriDorSource.addMissionCheckListCertificate(navArgs.missionId, navArgs.documentTypes?.toList()).cast(MissionCheckListCertificateAddPage::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::finishNavigation)
            .doOnNext { page ->
                // Nothing left to add
                if (page.list.isEmpty()) {
                    // The empty page is still emitted downstream after back navigation starts.
                    navigateBack()
                }
            }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        val retryEvents = uiEvents.events
        // replay(1) with autoConnect(1) shares one upstream: it connects on the first subscriber,
        // and the connection is added to disposables so it ends with the view model. Late
        // subscribers get the last page at once.
        pageFlow = loadedPages
            .retryWhen { errors ->
                // Resubscribe once the user asks to retry
                errors.flatMap {
                    // Each failure waits for the next Error event, and take(1) allows exactly one
                    // resubscription per failure. Resubscribing replays startWithItem, so the page
                    // reloads right away.
                    retryEvents.filter { event -> event is MissionCheckListCertificateEvent.Error }.take(1)
                }
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // True as soon as at least one item is DONE; false for an empty list.
        hasDoneFlow = pageFlow.map { page ->
            isAnyItemDone(page.list)
        }

        // Starting with an empty Optional lets cells, such as a loader, be built from state alone
        // before the first page arrives. distinctUntilChanged skips rebuilt lists that are equal
        // to the previous one.
        itemsFlow = Observable.combineLatest(
            pageFlow.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            ::buildItems
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

        // Both calls subscribe to pageFlow, so they come after every flow above has been assigned.
        handleTransientState()
        handleUiEvents()
    }

    private fun finishNavigation(page: MissionCheckListCertificateAddPage) {
        // Every loaded page, including each reload, is logged as a page view: post-application
        // when opened from the mission page, otherwise pre-application.
        if (navArgs.fromMissionPage) {
            tracker.trackPostApplicationPageView(page)
        } else {
            tracker.trackPreApplicationPageView(page)
        }
    }

    private fun navigateBack() {
        navigator.back()
    }

    private fun finishLater(page: MissionCheckListCertificateAddPage) {
        val pendingCertificates = page.list.filter {
            it.type == MissionCheckListCertificateAdd.Type.CERTIFICATE &&
                it.status == MissionCheckListCertificateAdd.Status.TODO
        }
        if (pendingCertificates.isEmpty()) {
            navigator.back()
            return
        }
        // doOnTerminate posts the checklist update on success and on error. Back navigation runs
        // only on onNext, so a failure shows a global message and stays on the screen.
        certificateDataSource.uploadDegrees(pendingCertificates.map { it.suite }.flatten())
            .doOnTerminate { appEventStream.postCheckListUpdated() }
            .reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    navigator.back()
                }
            )
            .addTo(disposables)
    }

    private fun handleTransientState() {

        // Each binding pairs a boolean stream with a constant. This one is true when every item is
        // DONE.
        bindState(pageFlow.map { areAllItemsDone(it.list) }, 1536)

        if (navArgs.fromMissionPage) {
            // Bound only when opened from the mission page, as the inverse of CTA visibility.
            bindState(stateStream().map { !it.isCtaVisible }, 8388608)
        }

        // Considers only required items. With no required items, all() on the empty list gives
        // true.
        bindState(pageFlow.map { page -> areAllItemsDone(page.list.filter { it.isRequired }) }, 4194304)
    }

    private fun buildItems(
        pageOptional: Optional<MissionCheckListCertificateAddPage>,
        state: SubmitUiModel
    ): List<Any> {
        // Shows the loader until the first page arrives, even if state says loading has finished.
        val isLoading = state.isLoading || pageOptional.isAbsent()
        return pageBuilder.build {
            buildTitleCell()
            // A not-found or loading-error state replaces the list with a message cell.
            if (!state.hasContentNotFound && !state.hasContentLoadingError) {
                if (isLoading) {
                    loaderCell()
                } else {
                    val page = pageOptional.get()
                    section {
                        page.list.forEach { item ->
                            (this as CertificateAddCellBuilder.ItemBuilder).buildCertificateCell(item)
                        }
                    }
                }
            } else {
                createMessageState(state.contentLoadingErrorMessage)
            }
        }
    }

    /**
     * Each of the three subscriptions ignores repeats within 500 ms of the last accepted event of
     * its kind.
     */
    private fun handleUiEvents() {

        // ADD
        uiEvents.events
            .filter { it is MissionCheckListCertificateEvent.ItemClick }
            .map { it as MissionCheckListCertificateEvent.ItemClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { (add) ->
                onItemClicked(add)
            })
            .addTo(disposables)

        // CONFIRM
        uiEvents.events
            .filter { it is MissionCheckListCertificateEvent.Confirm }
            .map { it as MissionCheckListCertificateEvent.Confirm }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageFlow) { _, page -> page.list }
            .subscribeBy(onNext = { list ->
                updateTrackerState(list)
            })
            .addTo(disposables)

        uiEvents.events
            .filter { it is MissionCheckListCertificateEvent.Reload }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageFlow) { _, page -> page }
            .subscribeBy(onNext = ::finishLater)
            .addTo(disposables)
    }

    /**
     * DONE items are ignored, with no tracking and no capture. Otherwise it opens capture for the
     * first suite entry, with an empty-string fallback when suite is empty.
     */
    private fun onItemClicked(add: MissionCheckListCertificateAdd) {
        if (add.status == MissionCheckListCertificateAdd.Status.DONE) {
            return
        }
        if (navArgs.fromMissionPage) {
            tracker.trackPostApplicationDocumentClick(add)
        } else {
            tracker.trackPreApplicationDocumentClick(add)
        }
        docCaptureFlowHelper.launchDocCapture(add.suite.firstOrNull() ?: "")
            .addTo(disposables)
    }

    private fun updateTrackerState(
        suite: List<MissionCheckListCertificateAdd>
    ) {
        val state = when {
            areAllItemsDone(suite) -> PreApplicationState.NEXT
            isAnyItemDone(suite) -> PreApplicationState.CONTINUE_LATER
            else -> PreApplicationState.LATER
        }
        tracker.trackPreApplicationStatusClick(state)
        navigateBack()
    }

    companion object {

        private fun areAllItemsDone(list: List<MissionCheckListCertificateAdd>) = list.all {
            it.status == MissionCheckListCertificateAdd.Status.DONE
        }

        private fun isAnyItemDone(list: List<MissionCheckListCertificateAdd>) = list.any {
            it.status == MissionCheckListCertificateAdd.Status.DONE
        }
    }
}
