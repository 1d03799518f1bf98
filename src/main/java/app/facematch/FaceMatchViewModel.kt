/*
 * Drives a face match result screen. A page loaded through getWorkerSecurityFaceMatchUseCase
 * becomes section cells, a theme color and an optional sticky call to action, each exposed as
 * LiveData. Every load starts from a RefreshEvent on uiEventStream, with one injected at start,
 * and the cached pageStream feeds all the derived streams. Other events from the same relay drive
 * navigation, tracking, a front camera capture relaunch and a too-old dialog for successful
 * results. Subscriptions go into disposables, and property declarations must stay above init
 * because subscribeToEvents reads pageStream.
 */
package app.facematch

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import rx.extensions.disposableConsumer as disposeIn
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.jalvevex.events.EventRelay
import document.DocumentCaptureAction
import app.extensions.toLiveData
import app.facematch.FaceMatchPageBuilder.FaceMatchSectionBuilder
import format.LoggedMapper
import app.messages.FileUploadAction
import app.resources.StringRes
import app.showcase.events.UiEvent
import app.text.TextSource
import app.time.hasTimedOut
import androidx.lifecycle.MutableLiveData
import app.tracking.facematch.FaceMatchTracker
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.data.model.worker.FaceMatchPage
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.facematch.android.dialog.FaceMatchTooOldDialog
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.ToolbarAnimationStemCell
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * The three build flags are read only to choose timeToCheckDialog.
 */
class FaceMatchViewModel constructor(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val isRelease: Boolean,
    private val isStaging: Boolean,
    private val isQA: Boolean,
    private val pageBuilder: FaceMatchPageBuilder,
    private val getWorkerSecurityFaceMatchUseCase: FileUploadAction,
    private val navigationStream: NavigationStream,
    private val tracker: FaceMatchTracker,
    private val textSource: TextSource,
    private val pickDocumentUseCase: DocumentCaptureAction,
    private val headsUpStream: UserMessenger,
    private val deepLinkFactory: DeepLinkFactory,
    private val faceMatchTooOldDialog: FaceMatchTooOldDialog,
    ) : StateViewModel() {

    /**
     * This value is passed unchanged to the use case on every refresh.
     */
    private val pageId = FaceMatchFragmentArgs.fromSavedStateHandle(savedStateHandle).faceMatchFileUri
    /**
     * This is the single relay that the UI pushes events into; every stream below filters it by
     * event type.
     */
    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Release is checked first, so it wins even if isStaging is also true. For example, with
     * isRelease false and isQA true, the window is 1 minute plus 30 seconds, which is 90 seconds.
     */
    private val timeToCheckDialog = if (isRelease) {
        Duration.ofMinutes(20)
    } else if (isStaging || isQA) {
        Duration.ofMinutes(1).plusSeconds(30)
    } else {
        Duration.ofSeconds(10)
    }

    /**
     * startWithItem makes the first load run without waiting for a RefreshEvent, and switchMap
     * drops a still-running load when a new refresh arrives. replay(1) caches the last page for
     * late subscribers, and autoConnect(1) connects on the first subscriber and hands the
     * connection's disposable to disposeIn(disposables).
     */
    private val pageStream: Observable<FaceMatchPage> = uiEventStream.events
        .filter { it is UiEvent.RefreshEvent }
        .startWithItem(UiEvent.RefreshEvent.INSTANCE)
        .switchMap { getWorkerSecurityFaceMatchUseCase(pageId) }
        .doOnNext { tracker.trackResultPageViewed(it.idDocument.status.name, it.status) }
        .observeOn(Schedulers.computation())
        .reportContentLoadingState(12, errorMessageMapper = errorMessageMapper)
        .replay(1)
        .autoConnect(1, disposeIn(disposables))

    /**
     * The page side starts with an empty Optional, so sections can be built, as a skeleton, before
     * any page arrives. distinctUntilChanged skips rebuilds that would give an equal result.
     */
    private val sectionStream = Observable.combineLatest(
        pageStream
            .mapToOptional()
            .startWithEmptyOptional(),
        stateStream(),
        ::buildSections,
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeIn(disposables))

    /**
     * Initialization runs on first access without synchronization, so these properties must be
     * read from a single thread.
     */
    val sectionsState by lazy(LazyThreadSafetyMode.NONE) { sectionStream.toLiveData() }
    val themeColorState by lazy(LazyThreadSafetyMode.NONE) {
        pageStream
            .map {
                // For example, a BLOCKED page turns the theme RED, while WHITE is shown until the
                // first page arrives.
                when (it.status) {
                    FaceMatchPage.FaceMatchStatus.NONE,
                    FaceMatchPage.FaceMatchStatus.FAILED -> ThemeColor.WHITE
                    FaceMatchPage.FaceMatchStatus.BLOCKED -> ThemeColor.RED
                    FaceMatchPage.FaceMatchStatus.SUCCESS -> ThemeColor.GREEN
                }
            }
            .startWithItem(ThemeColor.WHITE)
            .toLiveData()
    }
    /**
     * This emits one fixed page cell with the logo animation and never changes.
     */
    val pageState by lazy(LazyThreadSafetyMode.NONE) {
        Observable.just(Optional.of(pageBuilder.buildPageCell { addLogoAnimation() })).toLiveData()
    }
    /**
     * The CTA shows only when state has no loading error, no not-found and no loading, and the
     * status is neither NONE nor SUCCESS. For example, a FAILED page with isCtaEnabled true and
     * isSending false gives enabled true, sending false and blocked false. Otherwise an empty
     * Optional hides it.
     */
    val stickyCtaState by lazy(LazyThreadSafetyMode.NONE) {
        Observable.combineLatest(
            pageStream.map { it.status },
            stateStream(),
        ) { status, state ->
            if (!state.hasContentLoadingError && !state.hasContentNotFound && !state.isLoading &&
                status != FaceMatchPage.FaceMatchStatus.NONE && status != FaceMatchPage.FaceMatchStatus.SUCCESS
            ) {
                Optional.of(
                    pageBuilder.buildPageCell {
                        addStickyCta(
                            state.isCtaEnabled && !state.isSending,
                            state.isSending,
                            status == FaceMatchPage.FaceMatchStatus.BLOCKED,
                        )
                    },
                )
            } else {
                Optional.empty<StickyCtaStemCell>()
            }
        }
            .toLiveData()
    }

    /**
     * The withLatestFrom(pageStream) subscriptions made here connect pageStream, so the first page
     * load starts when the view model is built.
     */
    init {
        subscribeToEvents()
    }

    private fun subscribeToEvents() {
        //Background Event
        val screenHiddenEvents = uiEventStream.events
            .filter { it is UiEvent.ScreenDisplayStateChangeEvent && !it.isDisplayed }
        // Display events are throttled to one per 500 ms. A display that comes before the first
        // page has loaded is dropped by withLatestFrom.
        uiEventStream.events
            .filter { it is UiEvent.ScreenDisplayStateChangeEvent && it.isDisplayed }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            // Only displays that follow a hidden screen trigger the check
            .skipUntil(screenHiddenEvents)
            .withLatestFrom(pageStream) { _, page -> page }
            .subscribeBy(onNext = { showTooOldDialog(it) })
            .addTo(disposables)

        // Popping up to faceMatchFragment inclusive removes this screen from the back stack before
        // the home graph opens.
        uiEventStream.events
            .filter { it is UiEvent.BackClickEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is UiEvent.BackClickEvent -> {
                        val navOptions = navOptions { popUpTo(R.id.faceMatchFragment) { inclusive = true } }
                        navigationStream.emit(
                            NavigationEvent.navGraph(
                                R.id.home_navigation,
                                navOptions = navOptions,
                            ),
                        )
                    }
                    else -> Unit
                }
            }
            .addTo(disposables)

        // A relaunch tracks the CTA click first, then starts a new capture.
        uiEventStream.events
            .filter { it is UiEvent.RelaunchClickEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is UiEvent.RelaunchClickEvent -> {
                        tracker.trackResultCtaClicked()
                        launchDocumentCapture()
                    }
                    else -> Unit
                }
            }
            .addTo(disposables)

        // Closing the too-old dialog leaves the screen in the same way as a back click.
        uiEventStream.events
            .filter { it is UiEvent.CloseTooOldDialogEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is UiEvent.CloseTooOldDialogEvent -> {
                        val navOptions = navOptions { popUpTo(R.id.faceMatchFragment) { inclusive = true } }
                        navigationStream.emit(
                            NavigationEvent.navGraph(
                                R.id.home_navigation,
                                navOptions = navOptions,
                            ),
                        )
                    }
                    else -> Unit
                }
            }
            .addTo(disposables)

        //Ixsazo Events
        uiEventStream.events
            .filter { it is UiEvent.SendCommentClickEvent }
            .map { it as UiEvent.SendCommentClickEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream) { _, page -> page.id }
            .subscribeBy(onNext = {
                tracker.trackResultCtaClicked()
                val link = deepLinkFactory.buildSendCommentLink(it)
                navigationStream.postDeepLinkRequest(link)
            })
            .addTo(disposables)
    }

    /**
     * Capture is front camera only, with no gallery. Errors become a global message and each
     * result replaces this screen. Every relaunch adds one more subscription to
     * disposables.
     */
    private fun launchDocumentCapture() {
        // Each string that the capture emits is treated as a document URI and passed to
        // navigateToDeepLink. The capture title text is resolved again on every launch.
        pickDocumentUseCase(
            DocumentCaptureAction.Params(
                method = DocumentPickerMethod.fromFlags(
                    camera = true,
                    gallery = false,
                ),
                docCaptureCameraConfig = DocCaptureCameraConfig(
                    side = DocCaptureCameraConfig.CameraSide.FRONT,
                    overlayType = DocCaptureCameraConfig.OverlayType.OVAL,
                    controlDescription = textSource.getString(StringRes.faceCaptureTitle),
                    controlListInstruction = listOf(
                        DocCaptureInstruction.InstructionType.LIGHTNING,
                        DocCaptureInstruction.InstructionType.FACE_VISIBLE,
                    ),
                    bypassPreview = true,
                    workerConsentType = WorkerConsentType.IZI_CHECK,
                ),
            ),
        )
            .subscribeBy(
                onError = headsUpStream::showError,
                onNext = { navigateToDeepLink(it) },
            )
            .addTo(disposables)
    }

    /**
     * The URI is wrapped by buildDocumentLink, and the navigator options that pop
     * faceMatchFragment are attached before the request is posted.
     */
    private fun navigateToDeepLink(deepLinkUri: String) {
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildDocumentLink(deepLinkUri)
                .withNavigatorOptions(navOptions { popUpTo(R.id.faceMatchFragment) { inclusive = true } }),
        )
    }

    /**
     * Runs on each combined emission of the optional page and the submit state, and returns the
     * built section list.
     */
    private fun buildSections(
        faceMatchPageOptional: Optional<FaceMatchPage>,
        state: SubmitUiModel,
    ) = pageBuilder.build {
        // For example, if state.isLoading is true, or no page has arrived yet, only the title cell
        // is added, even when an older page is present.
        val showSkeleton = state.isLoading || faceMatchPageOptional.isAbsent()

        if (showSkeleton) {
            addTitleCell()
        } else {
            val page = faceMatchPageOptional.get()
            addHeader(page.header)
            // The first section shows the picture as a non-video file. The second section, marked
            // as video, holds only the localized date.
            addTitleSection(isVideo = false) {
                buildFileSection(page)
            }
            addTitleSection(isVideo = true) {
                buildFaceDetailsSection(page)
            }
        }
    }

    /**
     * toResubmit is true only for FAILED. For example, a BLOCKED page shows the picture without
     * the resubmit marker.
     */
    private fun FaceMatchSectionBuilder.buildFileSection(page: FaceMatchPage) {
        addFileIllustration(
            file = page.picture,
            isVideo = false,
            toResubmit = page.status == FaceMatchPage.FaceMatchStatus.FAILED,
        )
    }

    private fun FaceMatchSectionBuilder.buildFaceDetailsSection(page: FaceMatchPage) {
        addDateTitle(
            dateAsString = page.header.dateWithLocaleAsAString,
        )
    }

    /**
     * Runs for each redisplay after the screen was hidden, using the last cached page.
     */
    private fun showTooOldDialog(page: FaceMatchPage) {
        val timeHasExceeded = hasTimedOut(page.header.dateUTC, timeToCheckDialog)
        // Only a SUCCESS page whose header date hasTimedOut reports beyond timeToCheckDialog opens
        // the dialog. For example, on a release build, a SUCCESS result older than the 20 minute
        // window shows it, while a FAILED or BLOCKED page never does.
        if (page.status == FaceMatchPage.FaceMatchStatus.SUCCESS && timeHasExceeded) {
            navigationStream.emit(NavigationEvent.dialog(faceMatchTooOldDialog))
        }
    }

    // Always false: system back always reaches this view model's BackClickEvent.
    val backButtonState: LiveData<Boolean> = MutableLiveData(false)
}
