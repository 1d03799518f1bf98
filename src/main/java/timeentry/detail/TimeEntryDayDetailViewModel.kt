/*
 * Runs the screen for editing one timesheet day: its hour ranges, its breaks and its day-off
 * status. Every UI event arrives on one event sink. Hour, break and off events are throttled and
 * folded by `scan` into a shared, replayed day state. That day state is combined with the submit
 * state to build the screen's row list, which is exposed as LiveData, and is also mapped to the
 * save-enabled flag. Time-cell taps, the off-reason cell and the save button read the latest day
 * with `withLatestFrom`, then open dialogs or run the save use case, which navigates back on
 * success and shows a message on failure.
 */
package timeentry.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailBreak
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailHour
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailTime
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.soldania.feature.timeentry.day.android.dialog.OffReasonPickerDialog
import com.soldania.feature.timeentry.day.interactor.TimeEntryInputOverlapException
import com.soldania.feature.timeentry.day.interactor.TimeEntrySaveBreakException
import com.soldania.feature.timeentry.day.interactor.TimeEntrySaveException
import com.soldania.feature.timeentry.day.interactor.TimeEntrySaveMinutesException
import com.soldania.feature.timeentry.day.interactor.TimeEntryServerException
import com.soldania.uikit.model.SectionType
import app.timeentry4.addBreak
import app.timeentry4.addHour
import app.timeentry4.completeBreaks
import app.timeentry4.completeHours
import app.timeentry4.hasNonNegativeHour
import app.timeentry4.isComplete
import app.timeentry4.removeBreak
import app.timeentry4.removeHour
import app.timeentry4.updateBreak
import app.timeentry4.updateHour
import app.timeentry.event.TimeEntryEvent.DayBreakEvent as BreakEvent
import app.timeentry.event.TimeEntryEvent.DayBreakEvent.Add as DayBreakAdd
import app.timeentry.event.TimeEntryEvent.DayBreakEvent.Delete as DayBreakDelete
import app.timeentry.event.TimeEntryEvent.DayBreakEvent.Edit as DayBreakEdit
import app.timeentry.event.TimeEntryEvent.BreakEvent as BreakTimeEdit
import app.timeentry.event.TimeEntryEvent.DayHourEvent as DayDetailEvent
import app.timeentry.event.TimeEntryEvent.DayHourEvent.Add as DayHourAdd
import app.timeentry.event.TimeEntryEvent.DayHourEvent.Delete as DayHourDelete
import app.timeentry.event.TimeEntryEvent.DayHourEvent.Edit as DayHourEdit
import app.timeentry.event.TimeEntryEvent.HourEvent as HourTimeEdit
import app.timeentry.event.TimeEntryEvent.OffReasonSelect
import app.timeentry.event.TimeEntryEvent.OffReasonCellClick as OffStatusEdit
import app.timeentry.event.TimeEntryEvent.OffSwitchToggle
import app.timeentry.event.TimeEntryEvent.CtaClick as ResultButtonClick
import feedback.message.UserMessenger
import timeentryres.TimeEntryIdOffsets
import timeentry.detail.TimeEntryDetailDayController as PageBuilder
import timeentry.detail.TimeEntryDetailDayController.TimeEntryDetailDayModels as PageScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull
import app.extensions.toLiveData
import rx.extensions.disposableConsumer
import app.jalvevex.events.EventRelay as EventSink
import text.TimeEntryTextSource
import app.time.MinuteCalendar
import timeevents.DetailSavedEvent
import timeentry.detail2.DayDetailUseCase
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the editable day only inside `dayStateStream`, apart from `hasChanges`, which the stream's
 * fold updates as a side effect.
 */
class TimeEntryDayDetailViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventSink.Factory,
    private val headsUpStream: UserMessenger,
    private val pageBuilder: PageBuilder,
    private val navigationStream: NavigationStream,
    private val timeEntryDetailDayUseCase: DayDetailUseCase,
    private val timeEntryEventStream: EventSink,
    private val textSource: TimeEntryTextSource,
    private val timesheetTrackers: TimesheetTrackers
) : StateViewModel() {

    /**
     * Every argument-derived value below comes from here: the day id, the starting day detail, the
     * modify flag, the timesheet type name and the off-reason list.
     */
    private val args = TimeEntryDetailDayFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Passed to both trackers and exposed through `getTimesheetId`, while the save call reads
     * `args.timeEntryDetailDay.id` directly.
     */
    private val timesheetId: String = args.timeEntryDetailDay.id

    /**
     * Uses `NONE`, so the lazy value is unsynchronized and meant to be read from one thread. With
     * no seed, the converted stream is returned as is. With a seed, a `MediatorLiveData` holds the
     * seed first and then forwards every value from the source.
     */
    private val dayLiveDataLazy = lazy<LiveData<List<Any>>>(LazyThreadSafetyMode.NONE) {
        // Seeds the LiveData with an initial value when one is given
        val initialValue: List<Any>? = null
        // Reading `dayStateSource` here is what first builds the combined section stream through
        // `dayStateLazy`.
        val source = dayStateSource.toLiveData()
        if (initialValue != null) {
            MediatorLiveData<List<Any>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }
    private val initialDetail = args.dayDetail
    /**
     * A new day starts dirty, so save depends only on completeness. A day opened for modification
     * starts clean and is re-evaluated on every folded state.
     */
    private var hasChanges = !args.cameFromModify
    /**
     * `null` when no type name was passed. Enum `valueOf` throws `IllegalArgumentException` for a
     * name that is not a constant.
     */
    private val timesheetType = args.timesheetType?.let(FinanceTimesheet.Type::valueOf)

    //--| Event
    private val uiEventStream: EventSink = uiEventStreamFactory.create()

    /**
     * Each of the four event kinds has its own 500 ms `throttleFirst`. Two hour Adds 200 ms apart
     * add one row, but an hour Add and a break Add in the same window both pass. `scan` runs on
     * the single scheduler, so folds are serialized, and it emits the defaulted seed before any
     * event. An off toggle set to on keeps the current reason, which may be null, and set to off
     * clears it. `replay(1)` with `autoConnect(1, …)` shares one fold across all readers, and its
     * connection is added to `disposables`.
     */
    private val dayStateStream: Observable<TimeEntryDetailDayDetail> =
        Observable.merge(
            uiEventStream.events
                .filter { it is DayDetailEvent }
                .map { it as DayDetailEvent }
                .throttleFirst(500, TimeUnit.MILLISECONDS),

            uiEventStream.events
                .filter { it is BreakEvent }
                .map { it as BreakEvent }
                .throttleFirst(500, TimeUnit.MILLISECONDS),

            uiEventStream.events
                .filter { it is OffSwitchToggle }
                .map { it as OffSwitchToggle }
                .throttleFirst(500, TimeUnit.MILLISECONDS),

            uiEventStream.events
                .filter { it is OffReasonSelect }
                .map { it as OffReasonSelect }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
        )
            .observeOn(Schedulers.single())
            .scan(withDefaultTime(args.dayDetail)) { day, event ->
                when (event) {
                    is DayHourAdd -> {
                        //--| tracking
                        timesheetTrackers.trackDailyCellClick(TimesheetTrackers.DailyActionClick.ADD_HOURS)
                        // Add tracking fires inside the fold, so it only counts Adds that got past
                        // the throttle.
                        day.addHour()
                    }
                    is DayHourEdit -> day.updateHour(event)
                    is DayHourDelete -> day.removeHour(event)
                    is DayBreakAdd -> {
                        //--| tracking
                        timesheetTrackers.trackDailyCellClick(TimesheetTrackers.DailyActionClick.ADD_BREAK)
                        day.addBreak()
                    }
                    is DayBreakEdit -> day.updateBreak(event)
                    is DayBreakDelete -> day.removeBreak(event)
                    is OffReasonSelect -> day.copy(off = event.reason)
                    is OffSwitchToggle -> day.copy(off = if (event.isToggled) day.off else null)
                    else -> day
                }.also {
                    // Compared by `!=` with the day passed in, so edits that bring the day back to
                    // a value equal to `initialDetail` make save unavailable again.
                    if (args.cameFromModify) {
                        hasChanges = initialDetail != it
                    }
                }
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
            .observeOn(Schedulers.computation())

    //--| Data
    private val dayStateLazy = lazy { createDayStateSource() }

    /**
     * Tracks one page view for each ViewModel instance, with `edited` taken from the modify flag,
     * then wires the save flag and the event routes.
     */
    init {
        //--| Tracking
        timesheetTrackers.trackDailyPageView(
            id = args.timeEntryDetailDay.id,
            type = timesheetType,
            edited = args.cameFromModify,
            day = args.timeEntryDetailDay
        )

        //--| Observe
        observeSaveEnabled()

        //--| Actions
        bindEvents()
    }

    /**
     * When the day has no time block, puts one open hour row in its place (index 0, both ends
     * null) with no breaks, so the screen always has at least one hour row to fill in. The test
     * reads `args.dayDetail`, which is the value passed at the only call site.
     */
    private fun withDefaultTime(dayDetail: TimeEntryDetailDayDetail) = dayDetail.let {
        when {
            args.dayDetail.time != null -> it
            else -> dayDetail.copy(
                time = TimeEntryDetailDayDetailTime(
                    hours = listOf(TimeEntryDayDetailHour(0, TimeRange(null, null))),
                    breaks = emptyList()
                )
            )
        }
    }

    /**
     * An empty list renders no break sections, but the add-break row can still appear. The `index`
     * passed to rows is the list position, while the section id uses the break's own `index`.
     */
    private fun PageScope.addBreakSections(
        breaks: List<TimeEntryDayDetailBreak>,
        isAddHoursButtonDisplayed: Boolean
    ) {
        // Ids are keyed on dayBreak.index rather than list position, so a row keeps its id when
        // others are removed. For example, break index 2 gets breakBase + 1002.
        breaks.takeIf { it.isNotEmpty() }
            ?.forEachIndexed { index: Int, dayBreak: TimeEntryDayDetailBreak ->
                addRangeSection(
                    isStart = false,
                    sectionIdOffset = TimeEntryIdOffsets.breakBase + dayBreak.index + 1000,
                    range = dayBreak,
                    lineTop = true,
                    index = index
                ) {
                    // A missing start or end is rendered with 0 minutes and `enabled = false`. For
                    // example, a break with start 90 and end null shows an enabled start row built
                    // from 90 and a disabled end row built from 0.
                    val (start, end) = dayBreak.time
                    addBreakEndRow(
                        dayBreak.copy(isStart = true),
                        date = MinuteCalendar.dateAfterMinutes(start ?: 0),
                        enabled = start != null,
                        index = index
                    )
                    addBreakRow(
                        dayBreak.copy(isStart = false),
                        date = MinuteCalendar.dateAfterMinutes(end ?: 0),
                        enabled = end != null,
                        index = index
                    )
                }
            }
        // Gated by the same `hasNonNegativeHour` flag that gates the add-hour row.
        if (isAddHoursButtonDisplayed) {
            addAddBreakRow()
        }
    }

    /**
     * Hour ids are `hourBase + index` with no extra 1000, unlike breaks. A top line is drawn only
     * when there are two or more hours, so a single hour row has none.
     */
    private fun PageScope.addHourSections(
        hours: List<TimeEntryDayDetailHour>,
        isAddHoursButtonDisplayed: Boolean
    ) {
        hours.forEachIndexed { index: Int, dayDetailHour: TimeEntryDayDetailHour ->
            addRangeSection(
                isStart = true,
                sectionIdOffset = TimeEntryIdOffsets.hourBase + dayDetailHour.index,
                range = dayDetailHour,
                lineTop = hours.size > 1,
                index = index,
            ) {
                val (startTime, endTime) = dayDetailHour.time
                addHourEndRow(
                    dayDetailHour.copy(isStart = true),
                    MinuteCalendar.dateAfterMinutes(startTime ?: 0),
                    enabled = startTime != null,
                    index = index,
                )
                addHourRow(
                    dayDetailHour.copy(isStart = false),
                    MinuteCalendar.dateAfterMinutes(endTime ?: 0),
                    enabled = endTime != null,
                    index = index,
                )
            }
        }
        if (isAddHoursButtonDisplayed) {
            addAddHourRow()
        }
    }

    /**
     * `combineLatest` emits only once both the day and the submit state have emitted, and rebuilds
     * all rows on every change of either. `distinctUntilChanged` drops lists equal to the previous
     * one. The replay lets the LiveData and any later observers share one build.
     */
    private fun createDayStateSource(): Observable<List<Any>> = Observable.combineLatest(
        dayStateStream,
        stateStream(),
        BiFunction(::buildScreenSections)
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Forces `dayStateLazy`, so the combined stream is created on its first read.
     */
    private val dayStateSource get() = dayStateLazy.value

    //-----------------------------------------------------------
    //--| Setup
    //-----------------------------------------------------------

    private fun showError(e: Throwable) {
        // The inner `when` is an expression with no `else`, so it compiles only because
        // `TimeEntryServerException` is sealed to these four cases. Any other throwable goes to
        // the generic error display.
        when (e) {
            is TimeEntryServerException -> headsUpStream.showMessage(
                message = when (e) {
                    is TimeEntrySaveException -> textSource.saveError()
                    is TimeEntrySaveBreakException -> textSource.saveBreakError()
                    is TimeEntrySaveMinutesException -> textSource.saveMinutesError()
                    is TimeEntryInputOverlapException -> textSource.overlapError()
                }
            )
            else -> headsUpStream.showError(e)
        }
    }

    /**
     * An incomplete day does nothing and shows nothing. Otherwise the use case result posts
     * `DetailSavedEvent` on both completion and error, navigates back on each emitted item, and
     * shows a message on error.
     */
    private fun saveDetail(dayDetail: TimeEntryDetailDayDetail) = when {
        !dayDetail.isComplete -> Unit
        else -> trackLoading(
            timeEntryDetailDayUseCase(
                DayDetailUseCase.Params(
                    timeEntryId = args.timeEntryDetailDay.id,
                    day = dayDetail
                )
            )
        )
            .doOnTerminate(::notifyFinished)
            .subscribeBy(onError = ::handleSaveError, onNext = ::navigateBack)
            .addTo(disposables)
    }

    /**
     * The emitted save result is ignored; only its arrival matters.
     */
    private fun navigateBack(unit: Any) {
        navigationStream.post(NavigationEvent.back())
    }

    /**
     * Called from `doOnTerminate`, so listeners are notified after a failed save as well as a
     * successful one.
     */
    private fun notifyFinished() {
        timeEntryEventStream.post(DetailSavedEvent)
    }

    private fun handleSaveError(it: Throwable) {
        showError(it)
    }

    /**
     * The flag is true only for a complete day with changes. `hasChanges` is read here after
     * `scan`'s `also` has already updated it for the same state.
     */
    private fun observeSaveEnabled() {
        val saveEnabled = dayStateStream
            .map { dayDetail: TimeEntryDetailDayDetail ->
                dayDetail.isComplete && hasChanges
            }
        bindState(saveEnabled, 512)
    }

    /**
     * Rows are added in screen order: the optional bloc info, the off switch, the reason row (only
     * when a reason is set), the hour and break sections, and the CTA, whose enabled state comes
     * from `SubmitUiModel`.
     */
    private fun buildScreenSections(
        detail: TimeEntryDetailDayDetail,
        state: SubmitUiModel
    ): List<Any> = pageBuilder.build {
        detail.blocInfo?.let { info -> blocInfoCell(info) }
        buildSection(sectionType = SectionType.RAW) {
            addSwitchRow(status = detail.off)
            detail.off?.also { off: TimeEntryDetailDayOffStatus ->
                addOffStatusRow(
                    off = off
                )
            }
        }
        // Off changes only replace `off` through `copy`, so the time block stays in state while
        // hidden and reappears unchanged when the day is switched back on.
        if (detail.off == null) {
            val hasNonNegativeHour = detail.hasNonNegativeHour
            detail.time?.also { dayDetailTime: TimeEntryDetailDayDetailTime ->
                //--| Hours
                addHourSections(dayDetailTime.hours, hasNonNegativeHour)
                //--| Breaks
                addBreakSections(dayDetailTime.breaks, hasNonNegativeHour)
            }
        }
        addCtaRow(isEnabled = state.isCtaEnabled)
    }

    /**
     * The hour and break time routes throttle taps, then look up the entry with the same `index`
     * in the latest day, so the picker opens on the current value rather than the event payload. A
     * missing entry gives empty optionals. `withLatestFrom` drops taps that arrive before the day
     * has emitted. The off switch opens the reason dialog only when turned on with no reason set.
     * Save is throttled and always sends the latest folded day.
     */
    private fun bindEvents() {
        //--| UI Events (Router)
        //--| Hour time: (isStart, hour) is resolved against the latest day state
        uiEventStream.events
            .filter { it is HourTimeEdit }
            .map { it as HourTimeEdit }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .map { (it is HourTimeEdit.Start) to it.payload }
            .withLatestFrom(dayStateStream)
            .map { (picked, dayDetail) ->
                picked.first to dayDetail.time?.hours?.firstOrNull { it.index == picked.second.index }
            }
            .map { (isStart, hour) ->
                Optional.ofNullable(if (isStart) hour?.time?.startTime else hour?.time?.endTime) to
                    Optional.ofNullable(hour?.copy(isStart = isStart))
            }
            .doOnNext { timesheetTrackers.trackDailyCellClick(TimesheetTrackers.DailyActionClick.TIME_PICKER) }
            .subscribeBy(onNext = { showStartTimePicker(it) })
            .addTo(disposables)

        //--| Break time: (isStart, break) is resolved against the latest day state
        uiEventStream.events
            .filter { it is BreakTimeEdit }
            .map { it as BreakTimeEdit }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .map { (it is BreakTimeEdit.Start) to it.payload }
            .withLatestFrom(dayStateStream)
            .map { (picked, dayDetail) ->
                picked.first to dayDetail.time?.breaks?.firstOrNull { it.index == picked.second.index }
            }
            .map { (isStart, dayBreak) ->
                Optional.ofNullable(if (isStart) dayBreak?.time?.startTime else dayBreak?.time?.endTime) to
                    Optional.ofNullable(dayBreak?.copy(isStart = isStart))
            }
            .doOnNext { timesheetTrackers.trackDailyCellClick(TimesheetTrackers.DailyActionClick.TIME_PICKER) }
            .subscribeBy(onNext = { showEndTimePicker(it) })
            .addTo(disposables)

        //--| Off Flags
        //--| Reason
        uiEventStream.events
            .filter { it is OffStatusEdit }
            .map { it as OffStatusEdit }
            .withLatestFrom(dayStateStream)
            .subscribeBy(onNext = { showOffReasonPicker() })
            .addTo(disposables)

        //--| OffSwitch: only opens the picker when switched on without a reason yet
        uiEventStream.events
            .filter { it is OffSwitchToggle }
            .map { it as OffSwitchToggle }
            .withLatestFrom(dayStateStream)
            .filter { (event, dayDetail) -> event.isToggled && dayDetail.off == null }
            .subscribeBy(onNext = { showOffReasonDialog() })
            .addTo(disposables)

        //--| CTAs
        //--| Save
        uiEventStream.events
            .filter { it is ResultButtonClick }
            .map { it as ResultButtonClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(dayStateStream)
            .subscribeBy(onNext = { recordAndSave(it) })
            .addTo(disposables)
    }

    /**
     * Used for hour selections. An empty minute value opens the picker at 0 minutes, and an empty
     * hour passes `null` to the dialog.
     */
    private fun showStartTimePicker(
        selection: Pair<Optional<Int>, Optional<TimeEntryDayDetailHour>>
    ) {
        val (minutes, hour) = selection
        val dialog = TimePickerDialog(
            MinuteCalendar.calendarAfterMinutes(minutes.getOrNull() ?: 0),
            hour.getOrNull()
        )
        navigationStream.post(NavigationEvent.dialog(dialog))
    }

    /**
     * The same as the hour picker, but used for break selections.
     */
    private fun showEndTimePicker(
        selection: Pair<Optional<Int>, Optional<TimeEntryDayDetailBreak>>
    ) {
        val (minutes, dayBreak) = selection
        val dialog = TimePickerDialog(
            MinuteCalendar.calendarAfterMinutes(minutes.getOrNull() ?: 0),
            dayBreak.getOrNull()
        )
        navigationStream.post(NavigationEvent.dialog(dialog))
    }

    /**
     * Opened from the reason cell, listing the off reasons passed in the arguments.
     */
    private fun showOffReasonPicker() {
        val dialog = OffReasonPickerDialog(args.offStatusListEnum.offList)
        navigationStream.post(NavigationEvent.dialog(dialog))
    }

    /**
     * Opened when the off switch is turned on without a reason, using the same dialog and list as
     * the reason cell.
     */
    private fun showOffReasonDialog() {
        val dialog = OffReasonPickerDialog(args.offStatusListEnum.offList)
        navigationStream.post(NavigationEvent.dialog(dialog))
    }

    /**
     * Tracking runs before `saveDetail`, so a CTA click is recorded even when an incomplete day
     * makes the save do nothing.
     */
    private fun recordAndSave(
        selection: Pair<ResultButtonClick, TimeEntryDetailDayDetail>
    ) {
        // The click itself carries nothing needed here; only the paired latest day is used.
        val (_, dayDetail) = selection
        // Counts come from `completeBreaks` and `completeHours`, and the reason is sent as
        // `off?.value`, which is null for a working day.
        val breaksCount = dayDetail.completeBreaks
        val hoursCount = dayDetail.completeHours

        timesheetTrackers.trackDailyCtaClick(
            id = args.timeEntryDetailDay.id,
            type = timesheetType,
            breakDeclared = breaksCount,
            timeSlotDeclared = hoursCount,
            dayOffReason = dayDetail.off?.value,
            day = args.timeEntryDetailDay
        )

        saveDetail(dayDetail)
    }

    //-----------------------------------------------------------
    //--| Expose
    //-----------------------------------------------------------
    fun getDayLiveData(): LiveData<List<Any>> = dayLiveDataLazy.value
    fun getTimesheetId(): String = timesheetId
    /**
     * The view posts its events to this sink, and every route in this class filters its events
     * from it.
     */
    fun getUiEventStream(): EventSink = uiEventStream
}
