/*
 * Runs the health part of a worker profile screen. It loads the health home page once at start and
 * again on each HomeEvent.Refresh, merges it with the loading and error state into a list of rows,
 * and turns cell clicks and app events into navigation, document capture or deletion.
 * healthHomeStream feeds homePageStream, which viewState exposes as LiveData. Both streams use
 * replay(1).autoConnect, so they share one upstream and are disposed with the view model's
 * disposables. A refresh is started only by posting Refresh on uiEventStream, which
 * scheduleRefresh does after a deletion completes.
 */
package app.profile.inject

import androidx.lifecycle.LiveData
import app.jalvevex.events.DocumentPreviewRemovedEvent
import app.jalvevex.events.EventRelay
import progress.withProgressDialog as bindToDialog
import app.melnenor.DocCaptureFlowHelper
import app.extensions.toLiveData
import app.home.event.HomeEvent
import app.resources.StringRes
import app.text.TextSource
import com.soldania.android.dialog.base.RequestProgressDialog
import com.soldania.core.data.model.worker.profile.health.HealthHome
import com.soldania.core.data.model.worker.profile.health.HealthHomePage
import com.soldania.core.data.model.worker.profile.health.HealthHomePageSection
import com.soldania.core.data.model.worker.profile.health.WorkerDisability
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.feature.preview.model.DocPreviewAction
import com.soldania.feature.preview.model.DocPreviewActionDeleteDialogConfig
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel as SubmitStateModel
import app.health.WorkerDisabilityDataSource
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.LazyThreadSafetyMode
import rx.extensions.bufferBetween
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import java.util.Optional
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * pageBuilder renders the main screen list, while pageBuilderPreviewDialog renders the info cells
 * inside the document preview; errorMessageMapper is only used for the loading-state reporting of
 * healthHomeStream.
 */
internal class HealthProfileViewModel(
    uiUiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val headsUpStream: UserMessenger,
    private val appEventStream: EventRelay,
    private val pageBuilder: HealthSection,
    private val pageBuilderPreviewDialog: BasicRowSection,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val profileSource: WorkerDisabilityDataSource,
    private val profileTracker: ProfileTracker,
    private val progressDialog: RequestProgressDialog,
    private val textSource: TextSource,
) : StateViewModel() {

    /**
     * lazy defers reading homePageStream, which is declared further down and not yet set while
     * this initializer runs. NONE adds no locking, so the first read must come from one thread.
     */
    val viewState: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { homePageStream.toLiveData() }
    /**
     * Carries both UI events and the Refresh events this class posts itself, so internal refreshes
     * reach the same filters as user-triggered ones.
     */
    val uiEventStream = uiUiEventStreamFactory.create()

    // Errors are swallowed: the retry trigger waits for the next refresh event instead of failing
    private val healthHomeStream = uiEventStream.events
        .filter { it is HomeEvent.Refresh }
        .startWithItem(HomeEvent.Refresh)
        .switchMap { profileSource.getHealthHomePage() }
        .observeOn(AndroidSchedulers.mainThread())
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen { it.flatMap { uiEventStream.events.filter { event -> event is HomeEvent.Refresh }.take(1) } }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * combineLatest waits until both sources have emitted; the empty Optional lets a loader row
     * show before the first page arrives, and distinctUntilChanged skips rebuilding identical
     * lists.
     */
    private val homePageStream = Observable.combineLatest(
        healthHomeStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildPages,
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * Runs after the property initializers above, so uiEventStream and disposables already exist
     * when the listeners subscribe.
     */
    init {
        observeProfileEvents()
        observeRefreshEvents()
        profileTracker.trackHealthSecurityViewed()
    }

    /**
     * Deletes the worker disability behind a progress dialog and posts Refresh only on success; on
     * error a global message is shown and no refresh happens.
     */
    private fun scheduleRefresh(appEvents: List<*>) {
        profileSource.deleteWorkerDisability()
            .let { trackLoading(it) }
            .bindToDialog(navigationStream, progressDialog)
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onComplete = { logRefreshRequest(appEvents) }
            )
            .addTo(disposables)
    }

    private fun logRefreshRequest(appEvents: List<*>) {
        // The count is the size of the buffered removal list, e.g. two removals while hidden log
        // "2 times" but post a single Refresh.
        Timber.w("Profile Health refresh requested %s times", appEvents.size)
        uiEventStream.postEvent(HomeEvent.Refresh)
    }

    /**
     * The click is tracked before branching. NONE starts document capture with its disposable tied
     * to this view model, and IMPORTED fetches the existing disability to preview it.
     */
    private fun handleDisabilityHome(healthHome: HealthHome) {
        profileTracker.trackHealthSecurityCellClicked(healthHome.id)
        when (healthHome.status) {
            HealthHome.HealthStatus.NONE -> docCaptureFlowHelper.launchDocCapture("DISABILITY_PROOF")
                .addTo(disposables)
            HealthHome.HealthStatus.IMPORTED -> loadDisabilities()
        }
    }

    private fun openSecurityTraining() {
        val link = deepLinkFactory.buildCameraHome()
        navigationStream.postDeepLinkRequest(link)
    }

    /**
     * Only DISABILITY entries reach the status check; SECURITY_TRAINING goes straight to a deep
     * link.
     */
    private fun routeHealthHome(healthHome: HealthHome) {
        when (healthHome.type) {
            HealthHome.HealthType.DISABILITY -> handleDisabilityHome(healthHome)
            HealthHome.HealthType.SECURITY_TRAINING -> openSecurityTraining()
        }
    }

    private fun loadDisabilities() {
        // Every emitted disability opens its own preview through openDocumentPreview.
        profileSource.getWorkerDisability()
            .let { trackLoading(it) }
            .subscribeBy(onError = headsUpStream::postErrorGlobalMessage, onNext = ::openDocumentPreview)
            .addTo(disposables)
    }

    private fun openDocumentPreview(disability: WorkerDisability) {
        val buildDis = pageBuilderPreviewDialog.build { buildDisabilityItem(disability, this) }
        val previewTitle = textSource.getString(StringRes.disabilityPreviewTitle)
        val workerDisabilityDoc = disability.document
        val deleteDialogConfig = DocPreviewActionDeleteDialogConfig(
            StringRes.deleteDocumentTitle,
            StringRes.deleteDocumentMessage,
            StringRes.deleteDocumentConfirm,
            StringRes.deleteDocumentCancel
        )
        // With no document, the preview gets the literal id "emptyPreviewId" and a null document.
        val id = workerDisabilityDoc?.id ?: "emptyPreviewId"
        // The preview offers two actions: Delete, which asks first using the four dialog strings,
        // and Info, which shows the rows built from the disability.
        val previewLink = deepLinkFactory.buildDocumentPreview(
            id, workerDisabilityDoc, previewTitle, listOf(
                DocPreviewAction.Delete(dialogConfig = deleteDialogConfig),
                DocPreviewAction.Info(cellList = buildDis)
            )
        )

        navigationStream.postDeepLinkRequest(previewLink)
    }

    private fun buildDisabilityItem(
        disability: WorkerDisability,
        preItemBuilder: BasicRowSection.BasicRowItem,
    ) {
        // Wraps the single rate row in one section of the preview's info list.
        preItemBuilder.section { buildDisabilityRow(disability, this as BasicRowSection.BasicRowItem) }
    }

    private fun buildDisabilityRow(workerDisability: WorkerDisability, preItem: BasicRowSection.BasicRowItem) {
        preItem.createCell(workerDisability.rate)
    }

    /**
     * Cases are checked in order: not-found or error wins over loading, loading over empty, and
     * empty over content. With no error, not loading and no page yet, isLoading is true, so a
     * loader shows.
     */
    private fun buildPages(
        healthHomeOptional: Optional<HealthHomePage>,
        stateModel: SubmitStateModel,
    ): List<Any> {
        val isLoading = stateModel.isLoading || healthHomeOptional.isAbsent()
        return pageBuilder.build {
            when {
                stateModel.hasContentNotFound || stateModel.hasContentLoadingError ->
                    createMessageState(stateModel.contentLoadingErrorMessage)
                isLoading -> loaderCell()
                // get() is reached only when the Optional is present, because an absent page
                // already made isLoading true.
                healthHomeOptional.get().sections.isEmpty() -> addPlaceholder()
                else -> healthHomeOptional.get().sections.forEach {
                    buildSection(sectionType = SectionType.RAW) { buildSectionItems(it, this as HealthSection.HealthItem) }
                }
            }
        }
    }

    private fun buildSectionItems(sessionSection: HealthHomePageSection, healthItem: HealthSection.HealthItem) {
        // index restarts at 0 for each section, so it is a position within the section, not in the
        // whole page.
        sessionSection.sectionContent.forEachIndexed { index, sessionSectionContent ->
            when (sessionSectionContent.type) {
                HealthHome.HealthType.DISABILITY ->
                    healthItem.createPrimary(sessionSectionContent, index)
                HealthHome.HealthType.SECURITY_TRAINING ->
                    healthItem.createSecondary(sessionSectionContent, index)
            }
        }
    }

    private fun observeProfileEvents() {
        val displayStateChanges = uiEventStream.events
            .filter { it is HomeEvent.ScreenDisplayStateChange }
            .map { it as HomeEvent.ScreenDisplayStateChange }
        // Listens to the app-wide relay, so removals made on other screens are also counted.
        val documentRemovals = appEventStream.events
            .filter { it is DocumentPreviewRemovedEvent }
        // Each hidden state opens a buffer window, and the next displayed state closes it; windows
        // with no removals give empty lists, which are skipped.
        val screenHidden = displayStateChanges.filter { !it.displayed }
        // Collects removed documents while the screen is hidden and refreshes once it is displayed again
        documentRemovals
            .bufferBetween(screenHidden) { displayStateChanges.filter { it.displayed } }
            .subscribeBy(onNext = { if (it.isNotEmpty()) scheduleRefresh(it) })
            .addTo(disposables)
    }

    private fun observeRefreshEvents() {
        // throttleFirst keeps the first click and drops the rest for 500 ms, so taps at 0 ms and
        // 300 ms route once. The second tap would route only at 500 ms or later.
        uiEventStream.events
            .filter { it is HomeEvent.CellClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is HomeEvent.CellClick) {
                    routeHealthHome(event.home)
                }
            }
            .addTo(disposables)
    }

}
