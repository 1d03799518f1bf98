/*
 * Loads the CET operation page through the use case, builds row cells from it and the loading
 * state, and exposes those rows as LiveData. Page events trigger a load, and one page event is
 * sent at start. After a failure the stream waits for an error event before loading again. Rows
 * are rebuilt whenever the latest page or state changes. Page-loaded events are handled on their
 * own path: each one is tracked and opens the withdrawal details.
 */
package app.cet.operation

import androidx.lifecycle.LiveData
import app.ui.row.RowItem as CellModel
import app.cet.events.UiEvent
import app.cet.ui.CetWithdrawalDetailsLauncher
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.usermodal2.GetCetOperationPageUseCase
import com.soldania.core.data.model.finance.cet.CetOperationPage
import com.soldania.core.data.model.finance.cet.CetOperationPageSection
import com.soldania.feature.analytics.feature.CetTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional

internal class CetOperationViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: CetPageBuilder,
    private val uiEventHelper: CetWithdrawalDetailsLauncher,
    private val getCetOperationPageUseCase: GetCetOperationPageUseCase,
    private val cetTracker: CetTracker,
) : StateViewModel() {

    /**
     * Declared before the streams that read it, because property initializers run in order and
     * both pageStateStream and init use it.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * The starting PageEvent makes the first load happen without any user event. switchMap drops
     * an unfinished load when a newer PageEvent arrives.
     */
    private val pageStateStream = uiEventStream.events
        .filter { it is UiEvent.PageEvent }
        .startWithItem(UiEvent.PageEvent)
        .switchMap { getCetOperationPageUseCase.invokeToObservable().cast(CetOperationPage::class.java) }
        .doOnNext { page -> cetTracker.trackOperationPage(page) }
        .observeOn(AndroidSchedulers.mainThread())
        .reportLoadingState(1 shl 2, errorMessageMapper = errorMessageMapper)
        // After a failure, reload once the user sends a retry event.
        .retryWhen { errors ->
            errors.flatMap {
                // Each error waits for an error event. That emission resubscribes upstream, which
                // sends the starting PageEvent again and so reloads.
                uiEventStream.events.filter { event -> event is UiEvent.ErrorEvent }
            }
        }
        .replay(1).autoConnect(1, disposableConsumer(disposables))

    /**
     * The page side starts with an empty Optional, so rows (a loader at first) can be built before
     * any page arrives. distinctUntilChanged skips a list equal to the previous one.
     */
    private val pageStream = Observable.combineLatest<Optional<CetOperationPage>, SubmitUiModel, List<CellModel>>(
        pageStateStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        BiFunction { page, state -> buildPageSections(page, state) },
    ).subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1).autoConnect(1, disposableConsumer(disposables))

    /**
     * Mode NONE gives no synchronization, so the first access should come from a single thread.
     */
    val liveData: LiveData<*> by lazy(LazyThreadSafetyMode.NONE) { pageStream.toLiveData() }

    init {
        subscribeToEvents()
    }

    private fun buildPageSections(
        cetOperationPageOptional: Optional<CetOperationPage>,
        state: SubmitUiModel,
    ): List<CellModel> {
        // A missing page counts as loading. For example, a state that is not loading but has no
        // page yet still gives a loader.
        val showLoading = state.isLoading || cetOperationPageOptional.isAbsent()
        return pageBuilder.build {
            fillPage(state, showLoading, cetOperationPageOptional, this)
        }
    }

    private fun fillPage(
        state: SubmitUiModel,
        isLoading: Boolean,
        cetOperationPageOptional: Optional<CetOperationPage>,
        builder: CetPageBuilder.OperationBuilder
    ) {
        // An error takes precedence over loading. The else branch can call get() because it runs
        // only when isLoading is false, and that requires a present page.
        when {
            state.hasContentLoadingError -> {
                builder.createMessageState(state.contentLoadingErrorMessage)
            }

            isLoading -> {
                builder.loaderCell()
            }

            else -> {
                val page = cetOperationPageOptional.get()
                // Each section becomes a titled section. Its block is cast to OperationBuilder,
                // which holds because CetPageBuilder.newSection returns one.
                page.sections.forEach { sec ->
                    builder.buildSection(
                        builder.sectionTitleCell(sec.title),
                        sectionType = SectionType.RAW,
                        dividerType = DividerType.DEFAULT,
                    ) {
                        fillSection(sec, this as CetPageBuilder.OperationBuilder)
                    }
                }
            }
        }
    }

    private fun fillSection(section: CetOperationPageSection, builder: CetPageBuilder.OperationBuilder) {
        // The index is the operation's position within its own section.
        section.content.forEachIndexed { index, operation ->
            builder.addOperation(index, operation)
        }
    }

    private fun subscribeToEvents() {
        // throttleFirst keeps only the first PageLoaded in each 500 ms window, so rapid repeats
        // open the details once.
        uiEventStream.events
            .filter { it is UiEvent.PageLoaded }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is UiEvent.PageLoaded) {
                    cetTracker.trackCetStep(event.data.amountDetail.size)
                    uiEventHelper.showWithdrawalDetails(event.data)
                }
            }
            .addTo(disposables)
    }
}
