/*
 * Draws a TimeEntryDetailDayCellWrapper through TimeEntryDetailDayCell and reports each cell click
 * to the injected RowEventDispatcher as a ClickEvent.
 */
package timeentry.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import timeentry.detail.cell.TimeEntryDetailDayCellWrapper

internal class TimeEntryDetailDayCellComposer(private val eventListener: RowEventDispatcher) :
  CellComposer<TimeEntryDetailDayCellWrapper> {
  @Composable
  override fun Compose(item: TimeEntryDetailDayCellWrapper, modifier: Modifier) {
    // The clicked cell from the callback, not the wrapper, is what the dispatcher receives.
    TimeEntryDetailDayCell(
      wrapper = item,
      modifier = modifier,
      onCellClick = { cell -> eventListener.dispatch(cell, RowEvent.ClickEvent) })
  }
}
