/*
 * Drives the CET home screen from one event relay. Refresh events load the CET page from the
 * contract source, and the latest page is combined with the loading state into the row list the
 * screen shows. Other actions are throttled, paired with the latest page and turned into
 * navigation, tracking or the page's confirmation. The page stream replays its last value and is
 * shared, so the row list and the action handler see the same load, and each successful load is
 * tracked as a page view.
 */
package app.valletec

import androidx.lifecycle.LiveData
import app.cell3.StemCellFactory
import app.cet.operation.CetPageBuilder
import app.cet.ui.CetWithdrawalDetailsLauncher
import app.domain.ContractDataSource
import app.extensions.emitBackEvent
import app.extensions.toLiveData
import app.jalvevex.events.EventRelay
import app.res.drawables.DrawableResources
import app.ui.event.ScreenAction
import app.ui.row.RowItem
import cet.CetRowType
import com.soldania.R
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.cet.CetPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CetTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.CurrencyHeaderStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Optional
import java.util.concurrent.TimeUnit
import navigation.CetConfirmationSink
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional

/**
 * The CET home (CetFragment): the balance, the latest operations and the CTA, which asks for a
 * withdrawal or opens help by the page's CTA status.
 */
internal class CetViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val cellDependencies: StemCellFactory.Dependencies,
    private val pageBuilder: CetPageBuilder,
    private val withdrawalDetailsLauncher: CetWithdrawalDetailsLauncher,
    private val contractDataSource: ContractDataSource,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val cetTracker: CetTracker,
    private val confirmationSink: CetConfirmationSink,
) : StateViewModel() {

    /**
     * One relay carries load triggers and user actions alike. After a load error the page stream
     * waits for a RetryLoadClick and resubscribes upstream, which replays its starting Refresh and
     * loads again; a new Refresh during a load replaces that load through switchMap.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /** Loads the page at once, and again on a refresh or a retry after an error. */
    private val pageStream = uiEventStream.events
        .filter { it == ScreenAction.Refresh }
        .startWithItem(ScreenAction.Refresh)
        .switchMap { contractDataSource.getCetPage().cast(CetPage::class.java) }
        .doOnNext(cetTracker::trackPageView)
        .observeOn(AndroidSchedulers.mainThread())
        .reportLoadingState(1 shl 2, errorMessageMapper = errorMessageMapper)
        .retryWhen { errors -> errors.flatMap { uiEventStream.events.filter { it == ScreenAction.RetryLoadClick } } }
        .mapToOptional()
        .startWithEmptyOptional()
        .replay(1).autoConnect(1, disposableConsumer(disposables))

    /**
     * Built on first read with no locking, which relies on it being read from one thread.
     */
    val pageLiveData: LiveData<*> by lazy(LazyThreadSafetyMode.NONE) {
        // pageStream starts with an empty Optional, so the loader row shows before the first load
        // ends; distinctUntilChanged drops a rebuilt list equal to the last one.
        Observable.combineLatest(pageStream, stateStream()) { page, state -> buildPage(page, state) }
            .distinctUntilChanged()
            .toLiveData()
    }

    /**
     * Must stay below pageStream's declaration: withLatestFrom subscribes to it here, and that
     * first subscriber connects the replay, so the load starts when the view model is built.
     */
    init {
        // The 500 ms throttle spans all actions together: a CtaClick at 0 ms and a BackClick at
        // 300 ms yield only the CtaClick.
        uiEventStream.events
            .filter { it is ScreenAction }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream) { action, page -> action as ScreenAction to page }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (action, page) -> onAction(action, page.orElse(null)) }
            .addTo(disposables)
    }

    /**
     * page is null until the first load succeeds, so the header and CTA clicks do nothing before
     * then.
     */
    private fun onAction(action: ScreenAction, page: CetPage?) {
        when (action) {
            ScreenAction.BackClick -> navigationStream.emitBackEvent()
            ScreenAction.OperationSeeAllClick -> navigationStream.postDeepLinkRequest(deepLinkFactory.buildNavHome())
            is ScreenAction.OperationClick -> {
                // Reports how many amount details the tapped operation has.
                cetTracker.trackCetCellClick(action.operation.amountDetail.size)
                withdrawalDetailsLauncher.showWithdrawalDetails(action.operation)
            }
            // The header's CTA opens the end-of-year bonus settings, shown only when the worker can set them.
            ScreenAction.CurrencyHeaderClick -> if (page?.handleBonusEnabled == true) {
                navigationStream.postDeepLinkRequest(deepLinkFactory.buildCet())
            }
            ScreenAction.CtaClick -> if (page != null) {
                cetTracker.trackPageClick(page)
                // Only HELP opens the contact home; any other status sends the page's confirmation
                // when it has one and does nothing otherwise.
                if (page.ctaStatus == CetPage.CtaStatus.HELP) {
                    navigationStream.postDeepLinkRequest(deepLinkFactory.buildContactHome(false))
                } else {
                    // The withdrawal request shows the page's confirmation before the worker asks.
                    page.cetPageConfirmation?.let(confirmationSink::sendConfirmation)
                }
            }
            // These only drive pageStream, so the action handler ignores them.
            ScreenAction.Refresh, ScreenAction.RetryLoadClick -> Unit
        }
    }

    /**
     * Order matters: an error message wins over the loader, and a refresh in progress shows the
     * loader even when an older page is present.
     */
    private fun buildPage(page: Optional<CetPage>, state: SubmitUiModel): List<RowItem> = pageBuilder.build {
        when {
            state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
            state.isLoading || page.isAbsent() -> loaderCell()
            else -> fillPage(page.get(), this)
        }
    }

    /**
     * Adds the balance header, the optional info bloc, the operations section and the CTA, in that
     * order.
     */
    private fun fillPage(page: CetPage, builder: CetPageBuilder.OperationBuilder) {
        val text = cellDependencies.textSource
        val format = cellDependencies.currencyFormatter
        // The header's CTA text is null unless the worker can handle the bonus, matching the click
        // check in onAction.
        builder.addCell(
            CurrencyHeaderStemCell(
                label = text.getString(R.string.cet_home_balance),
                netAmount = format(page.balanceNet.value),
                netChipText = text.getString(R.string.cet_home_net),
                grossAmount = format(page.balanceGross.value),
                grossChipText = text.getString(R.string.cet_home_gross),
                ctaText = text.getString(R.string.cet_home_bonus).takeIf { page.handleBonusEnabled },
                resId = CetRowType.currencyRow,
                accessibilityInfo = pageBuilder.rowInfo,
            )
        )
        page.blocInfo?.let { builder.blocInfoCell(it) }
        builder.buildSection(
            TitleStemCell(
                title = text.getString(R.string.cet_home_operations),
                actionIcon = ImageData.fromResourceId(DrawableResources.actionIcon),
                resId = CetRowType.operationsRow,
            ),
            sectionType = SectionType.RAW,
            dividerType = DividerType.DEFAULT,
        ) {
            // The section scope is cast to OperationBuilder so each operation is added with its
            // position in the list.
            page.operations.forEachIndexed { index, operation ->
                (this as CetPageBuilder.OperationBuilder).addOperation(index, operation)
            }
        }
        // Only ASK_WITHDRAWAL gets the withdraw label; every other status, HELP included, shows
        // the help label.
        val cta = if (page.ctaStatus == CetPage.CtaStatus.ASK_WITHDRAWAL) R.string.cet_home_withdraw else R.string.cet_home_help
        builder.addCell(CtaStemCell(cta = text.getString(cta), resId = CetRowType.ctaRow))
    }
}
