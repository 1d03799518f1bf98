/*
 * Shows one day of a time entry and turns the user's taps, toggles and dialog picks on that page
 * into TimeEntryEvents posted to the view model's UI event stream. Each listener maps its input to
 * at most one event, and input that matches no case is dropped without posting. The page is built
 * in onCreateView from the view model's day live data. Rows are told apart by resId, read through
 * the extension below the class, which tries three cell types in turn and gives null for any other
 * row.
 */
package com.soldania.feature.timeentry.day

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import deleteicon.HelpIconButton
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailBreak
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailHour
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.timeentry.day.android.dialog.OffReasonPickerDialog
import dagger.hilt.android.AndroidEntryPoint
import app.timeentry.event.TimeEntryEvent
import timeentryres.TimeEntryIdOffsets
import res.ViewIds as TimeEntryPageConfig
import javax.inject.Inject
import app.extensions.createBackAction
import navigation.navigateToHelp
import app.resources3.createTitledToolbarPage
import app.ui.row.RowItem
import timeentry.detail.TimeEntryDayDetailViewModel as TimeEntryDetailDayViewModel
import rowcell.CellModel
import rowcell.RowCell
import app.ui.row.CtaCell
import strings.StringRes

/**
 * Acts as the dispatcher for row events and as the listener for both the time picker and the off
 * reason picker, so results from those dialogs come back here.
 */
@AndroidEntryPoint
class TimeEntryDetailDayFragment : HiltTimeEntryDayFragment(), RowItem.RowEventDispatcher,
  TimePickerDialog.TimeSetWithPayloadListener, OffReasonPickerDialog.OffReasonSelectionListener {

  private val viewModel: TimeEntryDetailDayViewModel by viewModels()
  /**
   * A getter, so the stream is fetched from the view model again on each post.
   */
  private val eventSink get() = viewModel.getUiEventStream()

  @Inject
  lateinit var navigationStream: NavigationStream

  /**
   * Fixed resIds are checked before the payload, so an add, off reason or CTA row posts its own
   * event whatever payload it carries.
   */
  override fun onClick(item: RowItem) {
    val event = when {
      item.resId == TimeEntryIdOffsets.addBreak -> TimeEntryEvent.DayBreakEvent.Add
      item.resId == TimeEntryIdOffsets.addHour -> TimeEntryEvent.DayHourEvent.Add
      item.resId == TimeEntryIdOffsets.offReason -> TimeEntryEvent.OffReasonCellClick
      item.resId == TimeEntryIdOffsets.cta -> TimeEntryEvent.CtaClick
      else -> {
        when (val payload = item.payload) {
          is TimeEntryDayDetailHour -> payload.isStart?.let {
            if (it) TimeEntryEvent.HourEvent.Start(payload) else TimeEntryEvent.HourEvent.End(payload)
          }

          is TimeEntryDayDetailBreak -> payload.isStart?.let {
            if (it) TimeEntryEvent.BreakEvent.Start(payload) else TimeEntryEvent.BreakEvent.End(payload)
          }

          else -> null
        }
      }
    } ?: return
    eventSink.post(event)
  }

  override fun onIconEvent(event: RowItem.RowEvent.IconEvent, item: RowItem) {
    val payload = item.payload
    // Delete icons only match their own row: hours use hourBase + index, breaks use breakBase + index + 1000
    val timeEntryEvent = when {
      // For example, the hour row at index 2 matches only when its resId is hourBase + 2, and the
      // break row at index 2 only at breakBase + 1002.
      event is RowItem.RowEvent.IconEvent.ActionIcon && payload is TimeEntryDayDetailHour && item.resId == TimeEntryIdOffsets.hourBase + payload.index ->
        TimeEntryEvent.DayHourEvent.Delete(payload)

      event is RowItem.RowEvent.IconEvent.ActionIcon && payload is TimeEntryDayDetailBreak && item.resId == TimeEntryIdOffsets.breakBase + payload.index + 1000 ->
        TimeEntryEvent.DayBreakEvent.Delete(payload)

      else -> null
    } ?: return
    eventSink.post(timeEntryEvent)
  }

  override fun onToggle(item: RowItem, isToggled: Boolean) {
    val event = when {
      // Only the off switch row posts here; the new toggle state is passed on unchanged.
      item.resId == TimeEntryIdOffsets.offSwitch -> TimeEntryEvent.OffSwitchToggle(isToggled)

      else -> null
    } ?: return
    eventSink.post(event)
  }

  override fun onTimeSetWithPayload(hourOfDay: Int, minute: Int, payload: Parcelable) {
    // The payload handed to the time picker tells which hour or break row the picked time belongs
    // to.
    val event = when (payload) {
      is TimeEntryDayDetailHour -> TimeEntryEvent.DayHourEvent.Edit(hourOfDay, minute, payload)
      is TimeEntryDayDetailBreak -> TimeEntryEvent.DayBreakEvent.Edit(hourOfDay, minute, payload)
      else -> null
    } ?: return
    eventSink.post(event)
  }

  override fun onReasonPicked(reason: TimeEntryDetailDayOffStatus?) {
    // A null reason is still posted as a selection.
    eventSink.post(TimeEntryEvent.OffReasonSelect(reason))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // navigationStream is read here, which Hilt has filled in by the time onCreateView runs.
    return createTitledToolbarPage(
      title = getString(StringRes.timeEntryTitle),
      onNavigateUp = navigationStream.createBackAction(),
      content = viewModel.getDayLiveData(),
      actions = {
        HelpIconButton { navigationStream.navigateToHelp() }
      },
      scrollableId = TimeEntryPageConfig.timeEntryDetail
    )
  }
}

// The rows carry their ids as resId (their indent stays 0).
private val RowItem.resId: Int?
  get() = (this as? CellModel)?.resId ?: (this as? RowCell)?.resId ?: (this as? CtaCell)?.resId
