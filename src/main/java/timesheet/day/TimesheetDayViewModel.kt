/*
 * Holds the editing state of one timesheet day and turns user actions into edits, dialogs,
 * navigation and a save. Time picks, off-switch and off-reason events from the screen's own relay,
 * together with break updates from the passed-in timesheet relay, are folded by a scan into the
 * current Day, starting from the navigation argument. That replayed day feeds three things: the
 * cell list, the sendable flag given to the base class, and the click handlers, which read it
 * through withLatestFrom. Saving posts SaveComplete on the timesheet relay and navigates back when
 * the call emits.
 */
package timesheet.day

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.finance.timesheet.TimesheetDetailsContract
import app.validation.AnswerCheck
import app.text.TextSource
import app.time.MinuteCalendar
import app.timesheet.TimesheetNavigator
import app.timesheet.day.DayEvent
import app.timesheet.day.DayUpdates
import app.timesheet.event.TimesheetBreakEvent
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.core.data.model.finance.timesheet.TimesheetOffStatus
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.soldania.feature.timesheet.details.day.android.dialog.ConfirmNoBreakDialog
import com.soldania.feature.timesheet.details.day.android.dialog.OffReasonPickerDialog
import com.soldania.feature.timesheet.details.day.validator.BreakIntersectionException
import com.soldania.feature.timesheet.details.day.validator.BreakOutsideHoursException
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import rx.extensions.RxOperators.addingTo
import app.schedulers.AppSchedulers
import com.soldania.R
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull

private typealias Day = FinanceTimesheetDetailsDay

/**
 * The screen's event relay is created here from the factory. The timesheet relay is injected and
 * is used both to receive break updates and to announce SaveComplete.
 */
internal class TimesheetDayViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val headsUpStream: UserMessenger,
    private val timesheetEventStream: EventRelay,

    private val pageBuilder: TimesheetDayCellFactory,
    private val textSource: TextSource,

    private val setTimesheetDayHoursUseCase: TimesheetDetailsContract,

    private val confirmNoBreakDialog: ConfirmNoBreakDialog,
    private val dayValidator: AnswerCheck<Day>,
    private val timesheetDetailsNavigator: TimesheetNavigator,
    private val navigationStream: NavigationStream,
    private val timesheetTrackers: TimesheetTrackers,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * The navigation arguments are read once, at construction. If timesheetType is not the name of
     * a FinanceTimesheet.Type, valueOf throws, so the view model cannot be built.
     */
    private val navArgs: TimesheetDayFragmentArgs =
        TimesheetDayFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val timesheetId = navArgs.timesheetId
    private val timesheetType: FinanceTimesheet.Type =
        FinanceTimesheet.Type.valueOf(navArgs.timesheetType)
    private val isDeclarative: Boolean = timesheetType == FinanceTimesheet.Type.DECLARATIVE
    private val timesheetCode = navArgs.day.title

    /**
     * Because this is NONE-mode lazy, its first access must come from a single thread. It exposes
     * the replayed cell list from stateStream.
     */
    val dayLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { stateStream.toLiveData() }
    private val uiEvents: EventRelay = uiEventStreamFactory.create()

    /**
     * Each of the four sources is throttled on its own, so it keeps only the first event in any
     * 500 ms window. For example, two TimePick events 200 ms apart apply only the first, while a
     * TimePick and a toggle in the same window both apply. The scan is seeded with the argument
     * day, so the first subscriber receives the initial day. replay(1).autoConnect(1) shares a
     * single reduction among all subscribers, and its connection is disposed together with
     * disposables.
     */
    private val dayStream: Observable<Day> = Observable.merge(
        uiEvents.events
            .filter { it is TimesheetBreakEvent.TimePick }
            .map { it as TimesheetBreakEvent.TimePick }
            .throttleFirst(500, TimeUnit.MILLISECONDS),
        uiEvents.events
            .filter { it is TimesheetBreakEvent.OffSwitchToggle }
            .map { it as TimesheetBreakEvent.OffSwitchToggle }
            .throttleFirst(500, TimeUnit.MILLISECONDS),
        uiEvents.events
            .filter { it is TimesheetBreakEvent.OffReasonSelect }
            .map { it as TimesheetBreakEvent.OffReasonSelect }
            .throttleFirst(500, TimeUnit.MILLISECONDS),
        timesheetEventStream.events
            .filter { it is DayEvent.BreakUpdate }
            .map { it as DayEvent.BreakUpdate }
            .throttleFirst(500, TimeUnit.MILLISECONDS),
    )
        .observeOn(AppSchedulers.computation())
        .scan(navArgs.day.withDefaultOffStatus()) { previous, event -> stateEvent(previous, event) }
        .replay(1)
        .autoConnect(1, addingTo(disposables))
        .observeOn(AppSchedulers.main())

    /**
     * combineLatest emits nothing until both dayStream and the base state stream have emitted.
     * distinctUntilChanged stops an equal cell list from being pushed again.
     */
    private val stateStream: Observable<List<Any>> by lazy {
        Observable.combineLatest(dayStream, stateStream(), BiFunction(::buildSections))
            .subscribeOn(AppSchedulers.main())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, addingTo(disposables))
    }
    /**
     * A boundary click sets this to true for Start and false for End, and the next TimePick passes
     * it to DayUpdates.edits.
     */
    private var firstLoad = true

    /**
     * observeDayValidity subscribes to dayStream first, and that subscription is what starts the
     * shared reduction.
     */
    init {
        timesheetTrackers.trackDailyDayPageView(timesheetId, timesheetType, navArgs.day)
        observeDayValidity()
        bindEvents()
    }

    val timesheetCodeValue: String get() = timesheetCode
    val uiEventsValue: EventRelay get() = uiEvents
    val isDeclarativeType: Boolean get() = isDeclarative

    /**
     * Every branch pairs the new day with a flag that says whether to validate it. Time picks,
     * break edits and break adds are validated. Break removals, off-reason selection and toggles
     * are accepted without a check. Events that match no branch leave the day unchanged.
     */
    private fun stateEvent(day: Day, e: Any): Day {
        val result = when (e) {
            is TimesheetBreakEvent.TimePick -> DayUpdates.edits(day, e, firstLoad) to true
            // breaks edits
            is DayEvent.BreakUpdate.BreakEdit -> DayUpdates.breakEdited(day, e.value) to true
            is DayEvent.BreakUpdate.BreakAdd -> DayUpdates.breakAdded(day, e.value) to true
            is DayEvent.BreakUpdate.BreakRemove -> DayUpdates.breakRemoved(day, e.value) to false

            is TimesheetBreakEvent.OffReasonSelect -> day.copy(offStatus = e.reason) to false
            is TimesheetBreakEvent.OffSwitchToggle -> {
                // Switching on keeps any off status already chosen, or otherwise puts in a
                // placeholder whose fields are empty strings. Switching off clears the status, and
                // that brings back the time and break sections.
                val newStatus = if (e.isToggled) {
                    // Keep the selected off status, untoggling resets it
                    day.offStatus ?: TimesheetOffStatus("", "", "")
                } else {
                    null
                }
                day.copy(offStatus = newStatus) to false
            }

            else -> day to false
        }

        // Taken together, the branches mean that updatedDay is kept unless validation was
        // requested and failed. In that case the scan keeps the previous day, and the only visible
        // effect is the message shown by validate.
        val (updatedDay, checkValidity) = result
        return if (checkValidity && updatedDay.validate()) {
            // If day update allowed - update state
            updatedDay
        } else if (!checkValidity) {
            // if no check - update state
            updatedDay
        } else {
            // if check failed - show result of check in method side effect, ignore update in pipeline
            day
        }
    }

    /**
     * The check reads navArgs.day, not the receiver. For a bank-holiday-off day that has no
     * status, the first list entry whose value is DAY_OFF_HOLIDAY is preselected. If no entry
     * matches, firstOrNull gives null and offStatus stays null.
     */
    private fun Day.withDefaultOffStatus() = run {
        if (navArgs.day.isBankHolidayOff && navArgs.day.offStatus == null) {
            val currentOffStatus = navArgs.offStatusList.firstOrNull {
                it.value == "DAY_OFF_HOLIDAY"
            }
            copy(offStatus = currentOffStatus)
        } else {
            this
        }
    }

    /**
     * Runs for every combined emission and rebuilds the whole cell list from the day through
     * pageBuilder.
     */
    private fun buildSections(day: Day, state: SubmitUiModel): List<Any> =
        pageBuilder.runSelf {
            buildDayPage(day)
        }

    /**
     * The switch section is always added first. When an off status is set, the page shows only
     * that switch.
     */
    private fun TimesheetDayCellFactory.CellBuilder.buildDayPage(day: Day) {
        section {
            addSwitchCell(day.offStatus?.title)
        }
        if (day.offStatus == null) {
            addTimeRangeSection(day)
            addBreaksSection(day)
        }
        build()
    }

    /**
     * An unset start or end is shown at minute 0, and the boolean passed alongside tells the cell
     * whether a value exists. For example, start null gives dateAfterMinutes(0) with false. The
     * end cell also gets the overnight flag of the range.
     */
    private fun TimesheetDayCellFactory.CellBuilder.addTimeRangeSection(day: Day) {
        section {
            // initial mins
            val (initialStartMinutes, initialEndMinutes) = day.timeRange

            val minuteCalendar = MinuteCalendar
            addStartCell(
                minuteCalendar.dateAfterMinutes(initialStartMinutes ?: 0),
                initialStartMinutes != null
            )
            addEndCell(
                minuteCalendar.dateAfterMinutes(initialEndMinutes ?: 0),
                initialEndMinutes != null,
                day.timeRange.isOvernight()
            )
        }
    }

    /**
     * Any invalid result rejects the edit. Only BreakOutsideHoursException and
     * BreakIntersectionException produce a message; other errors fail silently.
     */
    private fun Day.validate(): Boolean {
        val result = dayValidator.validate(this)
        if (!result.isValid) {
            when (result.error) {
                is BreakOutsideHoursException -> textSource.getString(R.string.timesheet_day_break_outside_hours)
                is BreakIntersectionException -> textSource.getString(R.string.timesheet_day_break_intersection)
                else -> null
            }?.let { headsUpStream.showMessage(it) }
            return false
        }
        return true
    }

    /**
     * For example, start 540 with no end and no off status is not sendable. An off status with no
     * times is sendable.
     */
    private val Day.isSendable: Boolean
        get() = run {
            // sendable when both start and end are set or an off status is specified
            if (timeRange.getStartTimeOrNull() != null && timeRange.getEndTimeOrNull() != null) {
                true
            } else if (offStatus != null) {
                true
            } else {
                false
            }
        }

    /**
     * Breaks are listed in stored order, and each carries its list index. A missing start or end
     * is shown at minute 0. The no-data cell is added after the breaks whether or not there are
     * any.
     */
    private fun TimesheetDayCellFactory.CellBuilder.addBreaksSection(day: Day) {
        section {
            day.breaks.forEachIndexed { index: Int, dayBreak: TimesheetDayBreak ->
                val startMins = dayBreak.timeRange.getStartTimeOrNull()
                val endMins = dayBreak.timeRange.getEndTimeOrNull()

                val calendar = MinuteCalendar
                createBreakCell(
                    index,
                    dayBreak,
                    calendar.dateAfterMinutes(startMins ?: 0),
                    calendar.dateAfterMinutes(endMins ?: 0)
                )
            }

            createNoDataCell()
        }
    }

    /**
     * A day that is not sendable is ignored, and it is not tracked either. A working day with no
     * breaks goes to the confirmation dialog instead of being saved; confirming is handled by the
     * ConfirmNoBreakClick subscription.
     */
    private fun onCtaClick(day: Day) {
        if (!day.isSendable) {
            return
        }
        timesheetTrackers.trackDailyDayCtaClick(timesheetId, timesheetType, DayUpdates.analyticsTitle(day), day)
        if (day.breaks.isEmpty() && day.offStatus == null) {
            navigationStream.postEvent(NavigationEvent.dialog(confirmNoBreakDialog))
            return
        }
        save(day)
    }

    /**
     * The picker opens at the stored minute, or at minute 0 when the boundary is unset.
     */
    private fun openTimePickerDialog(time: Optional<Int>) {
        val dialog = TimePickerDialog(MinuteCalendar.calendarAfterMinutes(time.getOrNull() ?: 0))
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * Each reduced day is mapped to isSendable and handed to the base class bindState.
     */
    private fun observeDayValidity() {
        bindState(dayStream.map { it.isSendable }, 512)
    }

    /**
     * doOnTerminate posts SaveComplete after both success and error, but not when the subscription
     * is disposed before either. Every onNext navigates back, and an error is shown as a message.
     */
    private fun save(day: Day) {
        setTimesheetDayHoursUseCase(TimesheetDetailsContract.Params(timesheetId, day))
            .reportSendingState()
            .doOnTerminate {
                timesheetEventStream.postEvent(DayEvent.SaveComplete)
            }
            .subscribeBy(
                onNext = { navigationStream.postEvent(NavigationEvent.back()) },
                onError = { cause -> headsUpStream.showError(cause) },
            )
            .addTo(disposables)
    }

    /**
     * Opens the editor for a new break at index -1, with the day's hours as the initial range and
     * marked not yet valid. The result comes back as a DayEvent.BreakUpdate on the timesheet
     * relay.
     */
    private fun openBreakEditor(day: Day) {
        timesheetDetailsNavigator.openDayBreak(
            initialTimeRange = day.timeRange,
            dayBreak = emptyBreak(),
            breakIsValid = false
        )
    }

    /**
     * The dialog offers every off status from the navigation arguments, in their given order.
     */
    private fun openOffReasonPicker(event: Pair<TimesheetBreakEvent.OffSwitchToggle, Day>) {
        val reasons = navArgs.offStatusList.toList()
        navigationStream.postEvent(NavigationEvent.dialog(OffReasonPickerDialog(reasons)))
    }

    /**
     * Every subscription here is added to disposables, so all of them end together with the view
     * model.
     */
    private fun bindEvents() {
        // start or end -> show time picker
        uiEvents.events
            .filter { it is TimesheetBreakEvent.TimesheetBoundaryEvent }
            .map { it as TimesheetBreakEvent.TimesheetBoundaryEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .map { it is TimesheetBreakEvent.TimesheetBoundaryEvent.Start }
            .withLatestFrom(dayStream)
            .map { (isStart, day) ->
                firstLoad = isStart
                // The value is wrapped in Optional because an Rx stream cannot emit null, so an
                // unset boundary travels as Optional.empty.
                Optional.ofNullable(if (isStart) day.timeRange.getStartTimeOrNull() else day.timeRange.getEndTimeOrNull())
            }
            .subscribeBy(onNext = ::openTimePickerDialog)
            .addTo(disposables)

        // An existing break opens with no initial range and marked as valid. The type is checked
        // again inside because the filter does not cast.
        uiEvents.events
            .filter { it is TimesheetBreakEvent.BreakCellClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is TimesheetBreakEvent.BreakCellClick) {
                    timesheetDetailsNavigator.openDayBreak(
                        initialTimeRange = null,
                        dayBreak = event.dayBreak,
                        breakIsValid = true
                    )
                }
            }
            .addTo(disposables)

        // Each click takes the latest reduced day, so the editor receives the current hours.
        uiEvents.events
            .filter { it is TimesheetBreakEvent.AddBreakCellClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(dayStream) { _, day ->
                day
            }
            .subscribeBy(onNext = ::openBreakEditor)
            .addTo(disposables)

        // Unlike the other click handlers, this one is not throttled. The picker opens only when
        // the switch is turned on and the latest day's off status has a null or blank id.
        uiEvents.events
            .filter { it is TimesheetBreakEvent.OffSwitchToggle }
            .map { it as TimesheetBreakEvent.OffSwitchToggle }
            .withLatestFrom(dayStream)
            .filter { (toggle, day) -> toggle.isToggled && day.offStatus?.id.isNullOrBlank() }
            .subscribeBy(onNext = ::openOffReasonPicker)
            .addTo(disposables)

        // Only the latest reduced day is passed on. Whether it can be sent is decided in
        // onCtaClick.
        uiEvents.events
            .filter { it is TimesheetBreakEvent.CtaClick }
            .map { it as TimesheetBreakEvent.CtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(dayStream) { _, day -> day }
            .subscribeBy(onNext = ::onCtaClick)
            .addTo(disposables)

        // Confirming saves the latest day directly, without repeating the isSendable check.
        uiEvents.events
            .filter { it is TimesheetBreakEvent.ConfirmNoBreakClick }
            .map { it as TimesheetBreakEvent.ConfirmNoBreakClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(dayStream) { _, day -> day }
            .subscribeBy(onNext = ::save)
            .addTo(disposables)
    }

    companion object {
        // new break with index -1 and an empty time range
        private fun emptyBreak() = TimesheetDayBreak(-1, TimeRange(null, null))
    }
}
