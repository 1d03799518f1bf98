/*
 * Drives a dispute history screen: it loads the history page for one salary cell, turns it into
 * chat-style sections and a header call-to-action, and reacts to clicks and app messages. Control
 * enters through uiEventStream. Refresh events restart loading in historyPageStream. That stream
 * is combined with stateStream() in sectionsStream, which feeds sectionsLiveData. Attachment and
 * CTA clicks become deep links on navigationStream. App messages that arrive while the screen is
 * hidden trigger a dialog plus a reload once it is shown again.
 */
package app.salary.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryPage
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistorySection.AuthorType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.fenravan.android.dialog.SalaryEstimationDetailDisputeDialog
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import format.LoggedMapper
import app.jalvevex.events.MessageEvent as AppEvent
import app.jalvevex.events.EventRelay
import kotlin.LazyThreadSafetyMode.NONE
import app.extensions.toLiveData
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.extensions.RxOperators.bufferBetween
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.disposableConsumer
import tracking.SalaryEstimationTracking
import salary.dispute.history.SalaryDisputeHistoryEvent
import usecase.DisputeHistoryUseCase
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class DisputeHistoryViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val getHistoryUseCase: DisputeHistoryUseCase,
    private val pageBuilder: SalaryEstimationDetailDisputeHistoryBuilder,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val deepLinkFactory: DeepLinkFactory,
    private val disputeDialogFactory: SalaryEstimationDetailDisputeDialog.DisputeDialogFactory,
    private val tracker: SalaryEstimationTracking,
) : StateViewModel() {

    /**
     * Read once from the navigation arguments; the same id is used for loading, the refresh dialog
     * and the flag deep link.
     */
    private val detailId = SalaryEstimationDetailDisputeHistoryFragmentArgs.fromSavedStateHandle(
        savedStateHandle
    ).salaryCellId

    /**
     * Must stay declared above historyPageStream, because property initializers run top to bottom
     * and that stream subscribes to these events while being built.
     */
    val uiEventStream: EventRelay =
            uiEventStreamFactory.create()

    /**
     * Lazy so that sectionsStream, declared further down, is already initialized when the view
     * first reads this.
     */
    val sectionsLiveData: LiveData<List<Any>> by lazy(NONE) {
        sectionsStream.toLiveData()
    }

    /**
     * The header is empty while loading or after a load error. Otherwise the CTA cell is enabled
     * unless a submit is in flight, so isSending = true builds it with addCtaCell(false).
     */
    val headerLiveData by lazy(NONE) {
        stateStream()
            .map { submitUiModel ->
                if (submitUiModel.hasContentLoadingError || submitUiModel.isLoading) {
                    Optional.empty()
                } else {
                    Optional.ofNullable(
                        pageBuilder.buildCell {
                            (this as SalaryEstimationDetailDisputeHistoryBuilder.SalaryEstimationDetailDisputeHistorySection).addCtaCell(!submitUiModel.isSending)
                        }
                    )
                }
            }
            .toLiveData()
    }

    /**
     * startWithItem triggers the first load, and each later Refresh restarts it; switchMap drops
     * any result still pending from the previous load. replay(1) keeps the latest page for new
     * subscribers, and autoConnect connects on the first subscriber and registers the connection
     * in disposables.
     */
    private val historyPageStream = uiEventStream.events
        .filter { it is SalaryDisputeHistoryEvent.Refresh }
        .startWithItem(SalaryDisputeHistoryEvent.Refresh)
        .switchMap {
            getHistoryUseCase(detailId)
        }
        .observeOn(Schedulers.computation())
        .doOnNext { page ->
            tracker.trackDisputeHistoryViewed(page)
        }
        .reportContentLoadingState(
            12,
            errorMessageMapper = errorMessageMapper
        )
        // Loading is retried when the user asks for it
        .retryWhen { errors ->
            errors.flatMap {
                // Retrying resubscribes the whole upstream, including startWithItem, so each
                // RetryLoadClick after a failure emits a fresh Refresh and reloads.
                uiEventStream.events.filter { it is SalaryDisputeHistoryEvent.RetryLoadClick }
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * combineLatest emits nothing until both sides have a value, so the empty optional lets the
     * loader show before the first page arrives. distinctUntilChanged skips rebuilt lists that are
     * equal to the last one.
     */
    private val sectionsStream = Observable
        .combineLatest(
            historyPageStream
                .mapToOptional()
                .startWithEmptyOptional(),
            stateStream()
        ) { optional, state ->
            buildSectionsFor(optional, state)
        }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Runs after all property initializers, so the event streams used below already exist.
     */
    init {
        subscribeRefreshRequests()
        subscribeNavigationEvents()
    }

    private fun buildSectionsFor(
        detailDisputeHistoryPageOptional: Optional<SalaryEstimationDetailDisputeHistoryPage>,
        state: SubmitUiModel
    ): List<Any> {
        // A page not yet received counts as loading even if the state says otherwise.
        val isLoading = state.isLoading || detailDisputeHistoryPageOptional.isAbsent()
        return pageBuilder.build {
            // An error wins over loading, so a failed load shows the message rather than the
            // loader.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else {
                // get() cannot throw here, because reaching this branch means the optional is
                // present.
                detailDisputeHistoryPageOptional.get().sections.forEach { section ->
                    val sectionChatBubbleType = when (section.authorType) {
                        // SOLDANIA and SYSTEM messages both appear on the left, and the user's own
                        // messages on the right.
                        AuthorType.SOLDANIA, AuthorType.SYSTEM -> ChatBubbleType.LEFT
                        AuthorType.ME -> ChatBubbleType.RIGHT
                    }
                    buildSection(
                        sectionType = SectionType.CHAT,
                        dividerType = DividerType.CARD_SPACER
                    ) {
                        // Only the first cell of a left-side section carries the author name. A
                        // SYSTEM section with three cells labels index 0 only, and ME sections
                        // never get one.
                        section.cells.forEachIndexed { index, cell ->
                            val author = if (index == 0 && sectionChatBubbleType == ChatBubbleType.LEFT)
                                section.author else null
                            (this as SalaryEstimationDetailDisputeHistoryBuilder.SalaryEstimationDetailDisputeHistorySection).addHistoryCells(cell, sectionChatBubbleType, author)
                        }
                    }
                }
            }
        }
    }

    private fun subscribeRefreshRequests() {
        val screenDisplayStateChange = uiEventStream.events
            .filter { it is SalaryDisputeHistoryEvent.ScreenDisplayStateChange }
            .map { it as SalaryDisputeHistoryEvent.ScreenDisplayStateChange }

        val appEvents = appEventStream.events
            .filter { it is AppEvent }

        // Hiding the screen (displayed = false) opens a buffer that collects app events until the
        // screen is displayed again.
        val loadingEvents = screenDisplayStateChange
            .filter { !it.displayed }

        // App events received while the screen is hidden are collected until it is displayed again
        bufferBetween(appEvents, loadingEvents) {
            screenDisplayStateChange.filter { it.displayed }
        }
            .subscribeBy(onNext = { appEvents ->
                if (appEvents.isNotEmpty()) {
                    Timber.w(
                        "FenraVanDetailDisputeHistory refresh requested %s times",
                        appEvents.size
                    )

                    navigationStream.postEvent(
                        NavigationEvent.showDialog(
                            disputeDialogFactory.create(detailId, true)
                        )
                    )
                    // This Refresh passes the filter in historyPageStream and restarts the load.
                    uiEventStream.post(SalaryDisputeHistoryEvent.Refresh)
                }
            })
            .addTo(disposables)
    }

    private fun subscribeNavigationEvents() {
        uiEventStream.events
            .filter { it is SalaryDisputeHistoryEvent.AttachmentClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Repeats the type check so the compiler smart-casts it and payload can be read.
                if (it is SalaryDisputeHistoryEvent.AttachmentClick) {
                    navigationStream.postDeepLinkRequest(
                        deepLinkFactory.newDocumentPreviewDeepLink(
                            document = Document(
                                it.payload.id,
                                it.payload.name,
                                "",
                                LocalFileData(it.payload.url), null
                            ),
                            title = it.payload.id
                        )
                    )
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is SalaryDisputeHistoryEvent.CtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is SalaryDisputeHistoryEvent.CtaClick) {
                    // Tracked before navigating, once per throttled click.
                    tracker.trackHistoryCtaClick()
                    // Opens the flag flow for the same salary cell, with isThreePages set to true.
                    navigationStream.postDeepLinkRequest(
                        deepLinkFactory.buildFlagLink(salaryCellId = detailId, isThreePages = true)
                    )
                }
            }
            .addTo(disposables)
    }
}
