/*
 * Drives a bottom sheet with one bonus switch and a submit button. Switch events, seeded with the
 * value from the saved arguments, are combined with the submit state from the base class to build
 * the page list. A throttled submit action reads the latest switch value and runs the subscribe
 * use case. On success it posts an app update event, a dismiss event and a deep link to the
 * notification list. Properties initialize in declaration order, and init runs after all of them.
 */
package app.meldenia

import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendResult as sendUpdateEvent
import app.extensions.toLiveData
import app.jalvevex.events.DismissEvent as CetEvent
import app.ui.state.SwitchChecked
import app.jalvevex.events.SubmitEvent as UiAction
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.CetTracker
import feedback.message.UserMessenger
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import rx.extensions.disposeWith
import ixsazo.StemCellFactory
import usecases.SubscribeToCetBonusUseCase as CetBonusUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import strings.Strings

internal class CetBonusViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: StemCellFactory,
    private val headsUpStream: UserMessenger,
    private val subscribeToCetBonusUseCase: CetBonusUseCase,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val cetTracker: CetTracker,
    private val appEventStream: EventRelay,
) : StateViewModel() {

    /**
     * Read once from the navigation arguments. It seeds both the switch stream and the first
     * tracking call.
     */
    private val initialCetChecked =
        CetBonusUpdateBottomSheetArgs.fromSavedStateHandle(savedStateHandle).endOfYearBonus

    /**
     * The fragment posts switch and submit events here, and handleCetToggle posts the dismiss
     * event back into the same relay.
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Every CetEvent becomes true; it is posted only after a successful update.
     */
    val dialogs by lazy(LazyThreadSafetyMode.NONE) {
        uiEventStream.events
            .filter { it is CetEvent }
            .map { it as CetEvent }
            .map { true }
            .toLiveData()
    }

    val pagesLive by lazy(LazyThreadSafetyMode.NONE) {
        // Nothing subscribes until this is first read. The first subscriber then connects
        // pagesFlow through its autoConnect.
        pagesFlow.toLiveData()
    }

    /**
     * Declared after uiEventStream and before pagesFlow and observeToggles because property
     * initializers run in order. The start item lets combineLatest and withLatestFrom emit before
     * any switch event. autoConnect connects on the first subscriber and ties that connection to
     * disposables.
     */
    private val cetEnabledFlow =
        uiEventStream.events
            .filter { it is SwitchChecked }
            .map { it as SwitchChecked }
            .map { it.checked }
            .startWithItem(initialCetChecked)
            .observeOn(Schedulers.computation())
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    /**
     * Emits only after both sources have emitted. distinctUntilChanged skips pushing a page list
     * equal to the previous one.
     */
    private val pagesFlow =
        Observables.combineLatest(
            cetEnabledFlow,
            stateStream(),
            ::buildPageList
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

    init {
        // Tracked once per view model, with the initial value, before any toggle.
        cetTracker.trackBonusChoice(CetTracker.CetBonusType.UPDATE, initialCetChecked)
        observeToggles()
        // The value bound flips with the sending flag, so it is false while a submit is in flight.
        bindState(stateStream().map { !it.isSending }, 512)
    }

    private fun buildPageList(isChecked: Boolean, state: SubmitUiModel): List<Any> {
        return pageBuilder.build { buildPage(isChecked, state, this) }
    }

    /**
     * Cells are added in a fixed order, and only the switch and the call-to-action depend on the
     * inputs.
     */
    private fun buildPage(isChecked: Boolean, state: SubmitUiModel, builder: StemCellFactory.StemCellBuilder) {
        with(builder) {
            addOptionalTitleCell(Strings.cetBonusTitle)
            addBasicRowCell()
            addSwitchRow(checked = isChecked)
            addTitleCell()
            // While a submit is in flight the CTA shows loading and is disabled, so it cannot be
            // resent.
            addCtaCell(enabled = state.isCtaEnabled && !state.isSending, showProgress = state.isSending)
        }
    }

    private fun observeToggles() {
        // withLatestFrom discards the action and keeps the current switch value. Because
        // cetEnabledFlow starts with initialCetChecked, a submit before any toggle sends that
        // initial value. Two taps within 500 ms send only once.
        uiEventStream.events
            .filter { it is UiAction }
            .map { it as UiAction }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(cetEnabledFlow) { uiAction, isChecked -> isChecked }
            .subscribeBy(
                onNext = ::handleCetToggle
            )
            .addTo(disposables)
    }

    private fun handleCetToggle(isChecked: Boolean) {
        cetTracker.trackBonusToggle(isChecked)
        // On each success the order is app update, then dismiss (which makes dialogs emit true),
        // then navigation. On error only the global message is posted, so the sheet stays open.
        subscribeToCetBonusUseCase(isChecked)
            .reportSendingState()
            .subscribeBy(
                onNext = {
                    appEventStream.sendUpdateEvent()
                    uiEventStream.post(CetEvent)
                    val bridge = deepLinkFactory.buildNotificationList()
                    navigationStream.postDeepLinkRequest(bridge)
                },
                onError = headsUpStream::postErrorGlobalMessage
            )
            .addTo(disposables)
    }
}
