/*
 * Runs the absence declaration form. It reads the shift id and company name from the saved
 * arguments and loads the reason list for that shift. It turns the fragment's UI events into
 * shared Rx streams of the picked dates and reason. Those streams, joined with the view-model
 * state, build the page cells and the sticky call to action exposed as LiveData, and they drive
 * validation flags bound into the state. A CTA tap sends the combined request through the declare
 * use case, then follows the reason's flow to document capture or a medical deep link.
 */
package ralrefen.viewmodel

import app.resources.ids.DocCaptureFormAbsenceProofNavGraphArgs as AbsenceProofArgs
import absenceproof.AbsenceProofNavIds
import app.ui.event2.UiEvent
import absenceui.hasDateNote
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions
import absence.AbsenceRequest as ContactDeclareAbsenceRequest
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.data.model.contact.WorkerContactReasonList
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.ralrefen.android.dialog.AbsencePickDateDialog
import com.soldania.feature.ralrefen.android.dialog.AbsencePickReasonDialog
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import app.time.DateFormatProvider
import app.time.copyCalendar as copy
import app.time.formatDate
import app.time.isSameDay
import app.time.toCalendar
import app.melnenor.DocCaptureFlowHelper
import resources.StringRes
import format.LoggedMapper
import functional.BooleanCombiners
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.extensions.toLiveData
import rx.extensions.disposeWith
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional as startWithEmpty
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import dalmedex.DeclareAbsenceUseCase
import dalmedex.FetchByIdAction
import java.util.Date
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * The reason fetch use case and the event relay factory are used only while the properties below
 * are initialised, so they are not kept as fields.
 */
class AbsenceLateViewModel(
	savedStateHandle: SavedStateHandle,
	errorMessageMapper: LoggedMapper<Throwable, String>,
	getAbsenceReasonListUseCase: FetchByIdAction,
	uiEventStreamFactory: EventRelay.Factory,
	private val deepLinkFactory: DeepLinkFactory,
	private val dateFormatProvider: DateFormatProvider,
	private val pageBuilder: AbsenceDeclareForm,
	private val navigationStream: NavigationStream,
	private val headsUpStream: UserMessenger,
	private val docCaptureFlowHelper: DocCaptureFlowHelper,
	private val absencePickDateDialogFactory: AbsencePickDateDialog.Factory,
	private val pickReasonDialogFactory: AbsencePickReasonDialog.Factory,
	private val declareAbsenceUseCase: DeclareAbsenceUseCase,
	private val tracker: AbsenceLateTracker
) : StateViewModel(
	// Initial state bit flags
	initialState = SubmitUiModel(12583936)
) {

	/**
	 * shiftId may be null, and each use passes it through orEmpty.
	 */
	private val args = AbsenceDeclareFragmentArgs.fromSavedStateHandle(savedStateHandle)

	/**
	 * There is one relay per view model: the fragment posts UiEvents into it, and each stream
	 * below filters them by type.
	 */
	val uiEventStream: EventRelay = uiEventStreamFactory.create()

	/**
	 * No synchronization, so the first read must come from a single thread.
	 */
	val pagesLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
		// lazy also defers reading pages, which is declared further down and would still be null
		// if it were read during construction.
		pages.toLiveData()
	}

	val stickyCta: LiveData<Optional<StickyCtaStemCell>> by lazy(LazyThreadSafetyMode.NONE) {
		// Recomputed on every state emission; the cell exists only when content has loaded without
		// an error and the state asks for a visible CTA.
		stateStream().map { state ->
			if (!state.isLoading && !state.hasContentLoadingError && state.isCtaVisible) {
				// The button is disabled while a full-page load runs, even if the state marks it
				// enabled, and the same flag is passed as its loading indicator.
				Optional.of(pageBuilder.buildCell {
					(this as AbsenceDeclareForm.AbsenceSectionBuilder).addStickyCta(state.isCtaEnabled && !state.isFullPageLoading, state.isFullPageLoading)
				} as StickyCtaStemCell)
			} else {
				Optional.empty<StickyCtaStemCell>()
			}
		}.toLiveData()
	}

	/**
	 * Fetched once with the shift id. The withLatestFrom in bindNavigationStreams is the first
	 * subscriber, so autoConnect(1) starts the fetch during init, and replay(1) keeps the last
	 * list for later reason taps.
	 */
	private val reasons: Observable<WorkerContactReasonList> =
		getAbsenceReasonListUseCase(args.shiftId.orEmpty())
			.observeOn(Schedulers.computation())
			.reportLoadingState(4, errorMessageMapper = errorMessageMapper)
			// Retry loading whenever a retry click arrives after an error
			.retryWhen { errors ->
				errors.flatMap {
					// After each error the stream waits for the next RetryLoadClick, and that
					// emission resubscribes the fetch.
					uiEventStream.events.filter { event -> event is UiEvent.RetryLoadClick }
				}
			}
			.replay(1).autoConnect(1, disposeWith(disposables))

	/**
	 * A pick that arrives within 500 ms of the previous one is dropped; replay(1) lets later
	 * subscribers such as pages, reasonValid and declareParams see the latest pick.
	 */
	private val selectedReason: Observable<WorkerContactReason> = uiEventStream.events
		.filter { it is UiEvent.ReasonPick }
		.map { it as UiEvent.ReasonPick }
		.throttleFirst(500L, TimeUnit.MILLISECONDS)
		.map { it.reason }
		.replay(1).autoConnect(1, disposeWith(disposables))

	/**
	 * Each pick replaces only the side it targets; scan emits the (null, null) seed on subscribe,
	 * so subscribers get a value before any pick. Picking start then end gives (start, null), then
	 * (start, end).
	 */
	private val selectedDates: Observable<Pair<Date?, Date?>> = uiEventStream.events
		.filter { it is UiEvent.DatePick }
		.map { it as UiEvent.DatePick }
		.throttleFirst(500L, TimeUnit.MILLISECONDS)
		.observeOn(Schedulers.io())
		.scan(Pair<Date?, Date?>(null, null)) { old, new ->
			old.copy(
				first = if (new.isPickingStartDate) new.date else old.first,
				second = if (new.isPickingStartDate.not()) new.date else old.second
			)
		}
		.replay(1).autoConnect(1, disposeWith(disposables))

	// Turn dates into date display strings
	private val dateLabels: Observable<Pair<String, String>> = selectedDates.map { (start, end) ->
		val format = dateFormatProvider.getNumericDate()
		// A missing date becomes an empty label, so (start, null) gives a formatted start label
		// and an empty end label.
		val startLabel = start?.let { format.formatDate(it) } ?: ""
		startLabel to (end?.let { format.formatDate(it) } ?: "")
	}

	/**
	 * combineLatest waits for all three sources. startWithEmpty gives the date labels and the
	 * reason an empty first value, so the page renders from the first state before any pick.
	 * distinctUntilChanged then drops a rebuilt list that equals the previous one.
	 */
	private val pages: Observable<List<Any>> = Observable.combineLatest(
		dateLabels.mapToOptional().startWithEmpty(),
		selectedReason.mapToOptional().startWithEmpty(),
		stateStream(),
		::buildPage
	).subscribeOn(Schedulers.computation())
		.distinctUntilChanged()
		.replay(1).autoConnect(1, disposeWith(disposables))

	/**
	 * This runs after every property initializer above, so the streams it binds already exist.
	 */
	init {
		// Recorded once per view model instance, so a configuration change that keeps the view
		// model does not record it again.
		tracker.trackScreenView()
		bindValidation()
		bindNavigationStreams()
	}


	/**
	 * Derives the CTA's enabled flag and the inverted-range flag from the picks, and binds both
	 * into the state.
	 */
	private fun bindValidation() {
		val dateRangeValid = selectedDates.map { dates ->
			val startDate = dates.first?.toCalendar()?.copy()
			val endDate = dates.second?.toCalendar()?.copy()

			// Invalid until both dates exist; a same-day range is valid, so 10 May to 10 May
			// enables the CTA.
			if (startDate == null || endDate == null) false
			else startDate.before(endDate) || startDate.isSameDay(endDate)
		}
		// Any selected reason counts as valid; false until the first pick.
		val reasonValid = selectedReason.map { true }.startWithItem(false)
		val notLoading = stateStream().map { !it.isFullPageLoading }

		// Emits only once each of the three flags has a value, then again on every change of any
		// of them.
		val ctaEnabled = Observable.combineLatest(
			dateRangeValid, reasonValid, notLoading, BooleanCombiners.combine3()
		)

		// Each combined value goes into the view-model state, which stickyCta and buildPage read.
		bindState(ctaEnabled, 512)

		// True when the end date lies before the start date
		val dateRangeInverted = selectedDates.map { dates ->
			val startDate = dates.first?.toCalendar()?.copy()
			// Example: with a start of 12 May and an end of 10 May, before is false and the days
			// differ, so this is true while dateRangeValid is false.
			val endDate = dates.second?.toCalendar()?.copy()

			// False while either date is missing, so no inversion state shows before both are
			// picked.
			if (startDate == null || endDate == null) false
			else !(startDate.before(endDate) || startDate.isSameDay(endDate))
		}
		// Bound like ctaEnabled; buildPage passes the state to hasDateNote for the end date field.
		bindState(dateRangeInverted, 4096)
	}

	/**
	 * Each picker or declare tap is throttled to one per 500 ms and is read with the latest picks
	 * through withLatestFrom, so it never waits for a new pick.
	 */
	private fun bindNavigationStreams() {
		// Show the date picker whenever a request event arrives
		uiEventStream.events.filter { it is UiEvent.StartDateClick }
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.withLatestFrom(selectedDates) { _, date ->
				date
			}.subscribeBy(onNext = { (startDate, _) ->
				navigateToDatePicker(startDate)
			}).addTo(disposables)


		// The end picker opens on the picked end date, else the start date, else today, and uses
		// the start date as its minimum.
		uiEventStream.events.filter { it is UiEvent.EndDateClick }
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.withLatestFrom(selectedDates) { _, date ->
				date
			}.subscribeBy(onNext = { (startDate, endDate) ->
				navigateToDateRangePicker(startDate, endDate)
			}).addTo(disposables)

		// Show the reason picker whenever a request event arrives
		uiEventStream.events.filter { it is UiEvent.ReasonClick }
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.withLatestFrom(reasons) { _, reasonList ->
				reasonList.list
			}.subscribeBy(onNext = { reasonList ->
				navigateToReasonPicker(reasonList)
			}).addTo(disposables)


		// Declare Request happened, bind network call and outcomes
		val declareParams = Observable.combineLatest(
			selectedDates, selectedReason
		) { (start, end), reason ->
			ContactDeclareAbsenceRequest(
				shiftId = args.shiftId.orEmpty(),
				reason = reason,
				startDate = start.orCurrentDate,
				endDate = end.orCurrentDate
			)
		}

		// withLatestFrom drops declare taps until declareParams has emitted, which needs a
		// selected reason; the 500 ms throttle stops a double tap from sending two requests.
		uiEventStream.events.filter { it is UiEvent.CtaClick }
			.throttleFirst(500L, TimeUnit.MILLISECONDS)
			.withLatestFrom(declareParams) { _, params ->
				params
			}.subscribeBy(onNext = ::declareAbsence).addTo(disposables)
	}

	/**
	 * Sends the request once per passed CTA tap, wrapped in reportSendingState. An error goes to
	 * the messenger; a created absence is tracked before its reason's flow decides where to go.
	 */
	private fun declareAbsence(params: ContactDeclareAbsenceRequest) {
		declareAbsenceUseCase(params).reportSendingState().subscribeBy(
			onError = headsUpStream::showError,
			onNext = { absence ->
				tracker.trackSubmit()

				when (params.reason.flow) {
					// The new absence id travels in the proof form's arguments.
					ShiftAbsenceJustificationFlow.DOC_CAPTURE -> {
						// Both flows pop back to the same target, so back does not return to this
						// form.
						docCaptureFlowHelper.launchDocCapture(
							"ABSENCE_PROOF",
							formExtras = AbsenceProofArgs(absenceId = absence.id).toBundle(),
							parentNavController = navOptions {
								popUpTo(AbsenceProofNavIds.POP_UP_TARGET)
							}
						).addTo(disposables)
					}
					ShiftAbsenceJustificationFlow.MEDICAL_IT -> {
						// Deep link to the medical declaration of the new absence.
						val deepLink = deepLinkFactory.medicalItDeclaration(absence.id)
							.withNavigatorOptions(navOptions {
								popUpTo(AbsenceProofNavIds.POP_UP_TARGET)
							})
						navigationStream.postDeepLinkRequest(deepLink)
					}
				}
			}
		).addTo(disposables)
	}

	/**
	 * Chooses one of three pages from the state: a loader, or an error message, while loading or
	 * after a load error; an empty state titled with the form title when no content was found;
	 * otherwise the form.
	 */
	private fun buildPage(
		dateDisplay: Optional<Pair<String, String>>,
		reason: Optional<WorkerContactReason>,
		pageState: SubmitUiModel
	): List<Any> = pageBuilder.build {
		if (!pageState.isLoading && !pageState.hasContentLoadingError) {
			if (pageState.hasContentNotFound) {
				emptyStateCell(title = StringRes.formTitle)
			} else {
				val dates = dateDisplay.orElse(null)
				val selectedReason = reason.orElse(null)

				// The form's rows come in this order: title with the company name, start date, end
				// date with its note, then the reason. Absent values show as empty text.
				addTitleCell(args.companyName)
				addDropdownSection(dates?.first.orEmpty())
				// The end date field is enabled only once a start date label exists.
				addDropdownSectionWithNote(
					dates?.second.orEmpty(),
					!dates?.first.isNullOrEmpty(),
					hasDateNote(pageState)
				)
				addTitledSection(selectedReason?.text.orEmpty())
			}
		} else {
			if (pageState.hasContentLoadingError) createMessageState(pageState.contentLoadingErrorMessage) else loaderCell()
		}
	}

	/**
	 * Reads a fresh Date at each call, so a missing date means the moment of the tap or of the
	 * dialog request.
	 */
	private inline val Date?.orCurrentDate
		get() = this ?: Date()

	private fun navigateToDatePicker(
		defaultDate: Date?
	) {
		val dialog = absencePickDateDialogFactory.create(
			date = defaultDate.orCurrentDate,
			isPickingStartDate = true
		)
		navigationStream.postEvent(NavigationEvent.dialog(dialog))
	}

	private fun navigateToDateRangePicker(
		startDate: Date?,
		defaultEndDate: Date?
	) {
		// Example: with a start of 10 May and no end yet, the dialog opens on 10 May with 10 May
		// as its minimum date.
		val dialog = absencePickDateDialogFactory.create(
			date = defaultEndDate ?: startDate.orCurrentDate,
			minDate = startDate,
			isPickingStartDate = false
		)
		navigationStream.postEvent(NavigationEvent.dialog(dialog))
	}

	private fun navigateToReasonPicker(
		reasons: List<WorkerContactReason>
	) {
		val dialog = pickReasonDialogFactory.create(reasons)
		navigationStream.postEvent(NavigationEvent.dialog(dialog))
	}
}
