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
import app.melnenor.MireLiaFlowHelper
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import events.postCheckListUpdated
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.extensions.toLiveData
import feedback.message.UserMessenger
import missiondata.MissionDataSource
import app.navigation.Navigator
import rxutils.disposableConsumer
import rxutils.isAbsent
import rxutils.mapToOptional
import rxutils.startWithEmptyOptional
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
    errorMessageMapper: LoggedMapper,
    private val pageBuilder: CertificateAddCellBuilder,
    private val navigator: Navigator,
    private val mireLiaFlowHelper: MireLiaFlowHelper,
    private val tracker: MissionCheckListTracker
) : StateViewModel(SubmitUiModel.empty()) {

    val uiEvents: EventRelay
    private val navArgs: CertificateAddFragmentArgs
    private val pageFlow: Observable<MissionCheckListCertificateAddPage>
    private val itemsFlow: Observable<List<Any>>
    /**
     * The delegate is not synchronized. The first access builds the LiveData, so it should come
     * from a single thread.
     */
    val itemsLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        itemsFlow.toLiveData()
    }
    private val hasDoneFlow: Observable<Boolean>
    val hasDoneLiveData: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        val source = hasDoneFlow.toLiveData()
        // The LiveData is seeded with false so observers get a value before the first page loads.
        MediatorLiveData<Boolean>().apply {
            postValue(false)
            addSource(source) {
                postValue(it)
            }
        }
    }

    init {
        navArgs = CertificateAddFragmentArgs.fromSavedStateHandle(savedStateHandle)
        uiEvents = uiEventStreamFactory.create()

        // The refresh stream is throttled, then seeded with an immediate load and throttled again.
        // A Refresh that arrives within 500 ms of the initial load is therefore dropped.
        val loadedPages = uiEvents.events
            .filter { it is MissionCheckListCertificateEvent.Refresh }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            // Load once right away, then on every refresh
            .startWith(MissionCheckListCertificateEvent.Refresh)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .switchMap {
                obriDorSource.getCertificateAddPage(navArgs.missionId, navArgs.documentTypes?.toList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::finishNavigation)
            .doOnNext { page ->
                // Nothing left to add
                if (page.list.isEmpty()) {
                    // This runs on every page emission, refreshes included.
                    navigateBack()
                }
            }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        val retryEvents = uiEvents.events
        // On each upstream error, the load is resubscribed only when the next Error event comes
        // from the UI. Until then the pipeline stays idle.
        pageFlow = loadedPages
            .retryWhen { errors ->
                // Resubscribe once the user asks to retry
                errors.flatMap {
                    retryEvents.filter { event -> event is MissionCheckListCertificateEvent.Error }
                }
            }
            .replay(1)
            .autoConnect(1, disposeBag.disposableConsumer())

        // This is true as soon as any item is DONE. An empty list gives false.
        hasDoneFlow = pageFlow.map { page ->
            isAnyItemDone(page.list)
        }

        // The empty seed lets combineLatest emit before any page arrives, so the loader shows
        // immediately.
        itemsFlow = Observable.combineLatest(
            pageFlow.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            ::buildItems
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeBag.disposableConsumer())

        handleTransientState()
        handleUiEvents()
    }

    /**
     * The page view is tracked on every loaded page, not only the first.
     */
    private fun finishNavigation(page: MissionCheckListCertificateAddPage) {
        if (navArgs.isFromMissionPage) {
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
        // The check-list update is posted on both success and error. Navigation back happens only
        // on success.
        certificateDataSource.addCertificates(pendingCertificates.map { it.suite }.flatten())
            .doOnTerminate { appEventStream.postCheckListUpdated() }
            .reportSubmitState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    navigator.back()
                }
            )
            .addTo(disposeBag)
    }

    private fun handleTransientState() {

        // This is true when every item is DONE, including when the list is empty.
        bindState(pageFlow.map { areAllItemsDone(it.list) }, 1536)

        if (navArgs.isFromMissionPage) {
            bindState(stateStream().map { !it.isCtaVisible }, 8388608)
        }

        // Only required items are checked, so a page with no required items gives true.
        bindState(pageFlow.map { page -> areAllItemsDone(page.list.filter { it.isRequired }) }, 4194304)
    }

    private fun buildItems(
        pageOptional: Optional<MissionCheckListCertificateAddPage>,
        state: SubmitUiModel
    ): List<Any> {
        // A page that has not arrived yet counts as loading even if the state says otherwise.
        val isLoading = state.isLoading() || pageOptional.isAbsent
        return pageBuilder.build {
            header()
            // Not-found and loading errors take priority over the loader and the content.
            if (!state.hasContentNotFound() && !state.hasContentLoadingError()) {
                if (isLoading) {
                    createLoader()
                } else {
                    val page = pageOptional.get()
                    section {
                        page.list.forEach { item ->
                            buildCertificateCell(item)
                        }
                    }
                }
            } else {
                createMessageState(state.errorMessage)
            }
        }
    }

    /**
     * The Confirm and Reload handlers use withLatestFrom, so events that arrive before the first
     * page are dropped.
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
            .addTo(disposeBag)

        // CONFIRM
        uiEvents.events
            .filter { it is MissionCheckListCertificateEvent.Confirm }
            .map { it as MissionCheckListCertificateEvent.Confirm }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageFlow) { _, page -> page.list }
            .subscribeBy(onNext = { list ->
                updateTrackerState(list)
            })
            .addTo(disposeBag)

        uiEvents.events
            .filter { it is MissionCheckListCertificateEvent.Reload }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageFlow) { _, page -> page }
            .subscribeBy(onNext = ::finishLater)
            .addTo(disposeBag)
    }

    private fun onItemClicked(add: MissionCheckListCertificateAdd) {
        // Clicks on DONE items are ignored and not tracked.
        if (add.status == MissionCheckListCertificateAdd.Status.DONE) {
            return
        }
        if (navArgs.isFromMissionPage) {
            tracker.trackPostApplicationDocumentClick(add)
        } else {
            tracker.trackPreApplicationDocumentClick(add)
        }
        // Only the first suite entry selects the capture flow.
        mireLiaFlowHelper.launchForDocumentType(add.suite.firstOrNull() ?: "")
            .addTo(disposeBag)
    }

    private fun updateTrackerState(
        suite: List<MissionCheckListCertificateAdd>
    ) {
        // The checks must run in this order. An empty list satisfies all() and so gives NEXT. A
        // list with some items DONE gives CONTINUE_LATER.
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
