/*
 * Drives the CET bonus page. A toggle value taken from the page's ToggleEvents is combined with
 * the submit state into page rows, and the submit state alone yields a sticky call-to-action cell.
 * A throttled submit click sends the latest toggle value through SubscribeToCetBonusUseCase. An
 * error goes to the global message stream, and a success posts the CET and search-list links.
 * Subscriptions are kept in disposables.
 */
package meldenia

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CetTracker
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import rx.extensions.disposeWith
import app.jalvevex.events.SubmitEvent as ClickEvent
import app.jalvevex.events.ToggleEvent
import ids.Ids
import usecases.SubscribeToCetBonusUseCase

class CetBonusViewModel constructor(
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: CetBonusPageBuilder,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val headsUpStream: UserMessenger,
    private val subscribeToCetBonusUseCase: SubscribeToCetBonusUseCase,
    private val cetTracker: CetTracker
) : StateViewModel() {

    /**
     * ToggleEvents and SubmitEvents posted here feed both cetBonusStream and the click
     * subscription.
     */
    val uiEvents: EventRelay = uiEventStreamFactory.create()

    /**
     * NONE skips locking, so the first read of each of these must happen on a single thread.
     */
    val stateLiveData by lazy(LazyThreadSafetyMode.NONE) {
        // Each value is the row list that buildSectionsFor builds from the latest toggle value and
        // submit state.
        combinedCetBonusStream.toLiveData()
    }
    val cellLiveData by lazy(LazyThreadSafetyMode.NONE) {
        // The sticky call-to-action cell, rebuilt for each submit state.
        stateStream()
            .map(CellOptionalMapper())
            .toLiveData()
    }

    /**
     * Holds the toggle value: true until a ToggleEvent arrives, then each event's flag. replay(1)
     * gives late subscribers the last value, for example false after one toggle-off event, and
     * autoConnect(1) connects on the first subscriber. It must stay declared above
     * combinedCetBonusStream and the init block, which read it during construction.
     */
    private val cetBonusStream = uiEvents
        .events
        .filter(IsToggleEventFilter)
        .map(ToggleEventCast)
        .map(ToggleValueMapper)
        .startWithItem(true)
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * combineLatest emits only once both sources have a value, then on each change of either.
     * distinctUntilChanged drops a row list that equals the previous one.
     */
    private val combinedCetBonusStream = Observable.combineLatest(
        cetBonusStream,
        stateStream(),
        BiFunction { isEnabled: Boolean, submitState: SubmitUiModel ->
            buildSectionsFor(isEnabled, submitState)
        }
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    init {
        // Tracked once each time a view model is created.
        cetTracker.trackBonusChoice(CetTracker.CetBonusType.SET, true)
        subscribeToToggleClicks()
        // For each submit state, bindState receives true while the state is not loading.
        bindState(stateStream().map(NotLoadingMapper), 512)
    }

    private fun buildSectionsFor(
        isEnabled: Boolean,
        submitState: SubmitUiModel
    ): List<Any> {
        return pageBuilder.build {
            addSpacer()
            addRawSection(isEnabled)
        }
    }

    private fun subscribeToToggleClicks() {
        // throttleFirst passes the first click and drops the rest for 500 ms, so clicks at 0, 300
        // and 600 ms yield submits at 0 and 600. withLatestFrom then swaps the click for the
        // current toggle value, and it drops a click that comes before cetBonusStream has
        // delivered a value.
        uiEvents
            .events
            .filter(IsClickEventFilter)
            .map(ClickEventCast)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(cetBonusStream, LatestCheckedSelector)
            .subscribeBy { isEnabled ->
                onToggleChanged(isEnabled)
            }
            .addTo(disposables)
    }

    private fun onToggleChanged(isEnabled: Boolean) {
        // Each click that passes records the value and starts its own submit subscription.
        cetTracker.trackBonusToggle(isEnabled)
        // Errors surface as a global message, and a success triggers navigation.
        subscribeToCetBonusUseCase(isEnabled).reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = ::navigateAfterSubmit
            )
            .addTo(disposables)
    }

    private fun navigateAfterSubmit(unit: Unit) {
        // The CET link pops the back stack up to and including Ids.cetBonusDestination, so back
        // does not return to this page.
        val cetLink = deepLinkFactory.buildCet(true)
            .withNavigatorOptions(navOptions(::configureNavOptions))
        navigationStream.post(cetLink)

        // Both links are posted on every successful submit, with home first.
        val searchListLink = deepLinkFactory.buildSearchList()
        navigationStream.post(searchListLink)
    }

    private fun configureNavOptions(options: NavOptionsBuilder) {
        options.popUpTo(Ids.cetBonusDestination, ::configurePopUp)
    }

    private fun configurePopUp(popUp: PopUpToBuilder) {
        popUp.inclusive = true
    }

    private object ToggleValueMapper : Function<ToggleEvent, Boolean> {
        override fun apply(event: ToggleEvent) = event.flag
    }

    private object IsToggleEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is ToggleEvent
    }

    private object ToggleEventCast : Function<Any, ToggleEvent> {
        override fun apply(it: Any) = it as ToggleEvent
    }

    private inner class CellOptionalMapper : Function<SubmitUiModel, Optional<StickyCtaStemCell>> {
        override fun apply(submitState: SubmitUiModel): Optional<StickyCtaStemCell> {
            // The CTA is enabled only when the state allows it and nothing is loading. With
            // isCtaEnabled true and isLoading true, the cell is disabled and shown in progress.
            return Optional.of(
                pageBuilder.buildCell {
                    (this as CetBonusPageBuilder.CetBonusSection).createStickyCta(
                        isEnabled = submitState.isCtaEnabled && !submitState.isLoading,
                        isLoading = submitState.isLoading
                    )
                } as StickyCtaStemCell
            )
        }
    }

    private object IsClickEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is ClickEvent
    }

    private object ClickEventCast : Function<Any, ClickEvent> {
        override fun apply(it: Any) = it as ClickEvent
    }

    /**
     * The click itself is discarded, and only the toggle value is kept.
     */
    private object LatestCheckedSelector : BiFunction<ClickEvent, Boolean, Boolean> {
        override fun apply(
            clickEvent: ClickEvent,
            isChecked: Boolean
        ) = isChecked
    }

    private object NotLoadingMapper : Function<SubmitUiModel, Boolean> {
        override fun apply(submitState: SubmitUiModel) = !submitState.isLoading
    }
}
