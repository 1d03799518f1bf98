package timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.time.MinuteCalendar
import app.ui.invalidation.OptionalUnwrap
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.extensions.disposableConsumer
import app.schedulers.AppSchedulers
import app.timesheet.day.DayEvent
import breakevents.CloseEvent
import breakevents.EditEvent
import breakevents.PickerEvent
import breakevents.TimeChangedEvent
import java.util.Date
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * Holds the editable copy of one break's time range and turns UI events into picker dialogs,
 * labels, a completeness flag and add, edit or remove results sent back to the day screen.
 */
class TimesheetBreakViewModel(
    savedStateHandle: SavedStateHandle,
    private val detailsUiEventStream: EventRelay,
    uiEventStreamFactory: EventRelay.Factory,
    private val timeFormatter: LoggedMapper<Date, String>,
    private val navigationStream: NavigationStream,
) : StateViewModel(SubmitUiModel(12583936)) {

    private val args = TimesheetDayBreakFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Used only as the fallback start time when the break's own range has no start yet.
     */
    private val initialRange: TimeRange? = args.dayHours
    /**
     * Its timeRange seeds the range fold, and every emitted break is a copy of it with only the
     * range replaced.
     */
    private val initialBreak = args.dayBreak
    /**
     * Chooses between the edit and add results on save, and whether a remove is sent at all on
     * delete.
     */
    private val isExisting = args.isEditing

    /**
     * Written just before a picker opens and read when the picked time arrives, so a
     * TimeChangedEvent overwrites whichever end was last chosen for editing.
     */
    private var editingStart = false

    /**
     * Returns a copy that replaces exactly one end and keeps the other, so picking the end never
     * clears an already chosen start.
     */
    private fun combineRange(hours: TimeRange, event: TimeChangedEvent): TimeRange {
        val minutes = MinuteCalendar.toMinutes(event.hour, event.minute)
        return if (editingStart) {
            hours.copy(startTime = minutes)
        } else {
            hours.copy(endTime = minutes)
        }
    }

    /**
     * A break that was never saved has nothing to remove upstream, so it is only discarded by
     * navigating back.
     */
    private fun deleteAndClose(dayBreak: TimesheetDayBreak) {
        if (isExisting) {
            detailsUiEventStream.onNext(DayEvent.BreakUpdate.BreakRemove(dayBreak))
        }
        navigationStream.postEvent(NavigationEvent.back())
    }

    /**
     * Minutes are turned into a Date by MinuteCalendar before the injected formatter renders them.
     */
    private fun formatTime(minutes: Int): String {
        return timeFormatter.invoke(MinuteCalendar.dateAfterMinutes(minutes))
    }

    private fun labelsOf(): Observable<Pair<String, String>> = labels

    /**
     * Lazy, so labels and rangeStream are first read after construction has finished rather than
     * during property initialization.
     */
    val startLabel: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        labelsOf().map { it.first }.toLiveData()
    }

    val endLabel: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        labelsOf().map { it.second }.toLiveData()
    }

    /**
     * Declared before rangeStream because that initializer reads uiEvents.events, and Kotlin runs
     * initializers in declaration order.
     */
    private val uiEvents: EventRelay = uiEventStreamFactory.create()

    // Folds every picked time into the range, starting from the break's current hours
    private val rangeStream: Observable<TimeRange> = uiEvents.events
        .filter { event -> event is TimeChangedEvent }
        .map { event -> event as TimeChangedEvent }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .observeOn(AppSchedulers.computation())
        .scan(initialBreak.timeRange, BiFunction { range: TimeRange, event: TimeChangedEvent ->
            combineRange(range, event)
        })
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))
        .observeOn(AppSchedulers.main())

    /**
     * A missing end becomes an empty label; a range with only a start yields the formatted start
     * paired with "".
     */
    private val labels: Observable<Pair<String, String>> by lazy {
        rangeStream.map { range ->
            val startTime = range.startTime
            val endTime = range.endTime
            (startTime?.let { formatTime(it) } ?: "") to (endTime?.let { formatTime(it) } ?: "")
        }
    }

    private val breaks: Observable<TimesheetDayBreak> by lazy {
        rangeStream.map { range -> initialBreak.copy(timeRange = range) }
    }

    /**
     * When no time is known, the picker opens at a zero-minute offset.
     */
    private fun openTimePickerDialog(time: Optional<Int>) {
        val minutes = OptionalUnwrap.unwrap(time)
        val calendar = MinuteCalendar.calendarAfterMinutes(minutes ?: 0)
        val dialog = TimePickerDialog(calendar)
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * Existing breaks produce an edit result and new ones an add, then the screen goes back.
     */
    private fun saveAndClose(dayBreak: TimesheetDayBreak) {
        val evt = if (isExisting) {
            DayEvent.BreakUpdate.BreakEdit(dayBreak)
        } else {
            DayEvent.BreakUpdate.BreakAdd(dayBreak)
        }
        detailsUiEventStream.send(evt)
        navigationStream.postEvent(NavigationEvent.back())
    }

    private fun observeComplete() {
        // Emits true only once both ends are set, for example false after picking only a start.
        bindState(rangeStream.map { it.startTime != null && it.endTime != null }, 512)
    }

    private fun bindEvents() {
        // Editing one end of the range opens the time picker preset to that end's current value
        val editStarts = uiEvents.events
            .filter { event -> event is EditEvent }
            .map { event -> event as EditEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { event -> event is EditEvent.ConfirmEvent }
        // scan emits its seed on subscription and replay(1) keeps the latest range, so a range is
        // already present when the first edit event is combined.
        editStarts.withLatestFrom(rangeStream)
            .map { (isStart, range) ->
                editingStart = isStart
                val time = if (isStart) {
                    // The start picker falls back to the day hours' start when the break has none.
                    range.startTime ?: initialRange?.startTime
                } else {
                    // With no end, the picker is offered 30 minutes after the start, so a start of
                    // 540 gives 570.
                    range.endTime ?: range.startTime?.let { it + 30 }
                }
                // Empty only when neither the range nor the fallback supplies a time.
                Optional.ofNullable(time)
            }
            .subscribeBy(onNext = ::openTimePickerDialog)
            .addTo(disposables)

        // Removes the break as currently edited and closes
        uiEvents.events
            .filter { event -> event is PickerEvent }
            .map { event -> event as PickerEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(breaks, BiFunction { _: PickerEvent, dayBreak: TimesheetDayBreak -> dayBreak })
            .subscribeBy(onNext = ::deleteAndClose)
            .addTo(disposables)

        // Saves the break as currently edited and closes
        uiEvents.events
            .filter { event -> event is CloseEvent }
            .map { event -> event as CloseEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(breaks, BiFunction { _: CloseEvent, dayBreak: TimesheetDayBreak -> dayBreak })
            .subscribeBy(onNext = ::saveAndClose)
            .addTo(disposables)
    }

    /**
     * The fragment pushes its edit, time, picker and close events here, and each subscription
     * filters out its own type.
     */
    public fun getUiEvents(): EventRelay = uiEvents

    public fun isExisting(): Boolean = isExisting

    /**
     * Both subscriptions are created at construction and added to disposables, so they exist
     * before any UI event is sent.
     */
    init {
        observeComplete()
        bindEvents()
    }
}
