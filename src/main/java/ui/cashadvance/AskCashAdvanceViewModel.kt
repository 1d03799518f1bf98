/*
 * Drives the cash-advance request screen. It reads the page from the navigation arguments and
 * builds the explanatory text from the available and minimum amounts. Each change to the typed
 * amount is parsed and feeds the validity state, together with whether a request is sending. A
 * throttled Continue event sends the latest amount, then navigates home on success or shows an
 * error.
 */
package ui.cashadvance

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import askevent.UiEvent
import app.cashadvance.CashAdvanceScreen
import app.cashadvance.usecase.RequestCashAdvanceUseCase
import app.cashadvance2.CashAdvanceView
import app.contract.util.StringCombiner
import app.jalvevex.events.EventRelay
import app.extensions.toFlowable
import app.validation.AmountValidityCombiner
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable

class AskCashAdvanceViewModel(savedStateHandle: SavedStateHandle, uiEventStreamFactory: EventRelay.Factory,
	cashAdvanceTextSource: StringCombiner,
	navigationStream: NavigationStream,
	private val headsUpStream: UserMessenger,
	private val currencyFormatter: LoggedMapper<Number, String>,
	private val locale: Locale,
	private val requestCashAdvanceUseCase: RequestCashAdvanceUseCase,
	private val navigator: CashAdvanceScreen,
	private val tracker: CashAdvanceView,
) : StateViewModel(SubmitUiModel(12583936)) {

	private val args = AskCashAdvanceFragmentArgs.fromSavedStateHandle(savedStateHandle)

	val cashAdvancePage: CashAdvancePage? = args.cashAdvancePage

	val cashAdvanceText: String = cashAdvanceTextSource.combine(
		currencyFormatter(cashAdvancePage?.amountAvailable ?: 0F),
		currencyFormatter(cashAdvancePage?.minRequestAmount ?: 0F)
	)

	val amountSubject: ObservableField<String> = ObservableField()
	val currencySymbol: String = Currency.getInstance(locale).symbol
	val uiEventStream = uiEventStreamFactory.create()
	/**
	 * Whitespace is removed before parsing, so "1 500" becomes 1500, while text that still fails
	 * to parse, such as "12,5", yields 0.
	 */
	private val amountValues: Observable<Float> = amountSubject.toFlowable().map {
		try {
			whitespaceRegex.replace(it, "").toFloat()
		} catch (e: Exception) {
			0f
		}
	}

	init {

		// Without a page, or with a minimum of zero or less, a back navigation is posted, but the
		// rest of init still runs with both bounds defaulting to 0.
		if (null == cashAdvancePage || cashAdvancePage.minRequestAmount <= 0f) {
			navigationStream.postEvent(NavigationEvent.back())
		}
		tracker.showRange(cashAdvancePage?.amountAvailable, cashAdvancePage?.minRequestAmount)
		bindAmountValidity()
		bindAskClicks()
	}

	/**
	 * The amount is reported to the tracker before the request starts, and the request's
	 * subscription is kept in disposables.
	 */
	private fun askAdvance(amount: Float) {
		tracker.showAmount(amount)
		requestCashAdvanceUseCase(amount).reportSendingState().subscribeBy(
			onError = { headsUpStream.showError(it) },
			onNext = { navigator.showHome() }
		).addTo(disposables)
	}

	/**
	 * The minimum and the available amount are both inclusive: with minimum 50 and available
	 * 300, 50 and 300 both pass. Without a page both bounds are 0, so only 0 passes.
	 */
	private fun isAmountInRange(amount: Float): Boolean =
		amount >= (cashAdvancePage?.minRequestAmount ?: 0F) && amount <= (cashAdvancePage?.amountAvailable ?: 0F)

	private fun bindAmountValidity() {

		// combineLatest emits nothing until both the amount stream and the state stream have
		// emitted at least once.
		val amountValidity = amountValues.map { isAmountInRange(it) }
		val pageNotLoading = stateStream().map { !it.isSending }

		bindState(Observable.combineLatest(amountValidity, pageNotLoading, AmountValidityCombiner.combiner()), 512)
	}

	private fun bindAskClicks() {
		// Taps within 500 ms of an accepted tap are dropped, and so are taps before any amount has
		// been emitted, so askAdvance always receives the latest parsed amount.
		uiEventStream.events
			.filter { it is UiEvent.ContinueEvent }
			.throttleFirst(500, TimeUnit.MILLISECONDS)
			.withLatestFrom(amountValues) { _, amount -> amount }
			.subscribeBy(onNext = ::askAdvance)
			.addTo(disposables)
	}

	companion object {
		private val whitespaceRegex = Regex("\\s")
	}
}
