package app.timeentry5

import app.ui.res.IconIds
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailChip
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayStatus
import com.soldania.uikit.model.ThemeColor

/**
 * Maps a day status color to the color resource used by the `row_basic` calendar Stem cells.
 */
fun TimeEntryDetailDayStatus.StatusColor.toStatusColorRes(): Int =
  when (this) {
    // The when has no else, so a new StatusColor value stops compilation until it is mapped here.
    TimeEntryDetailDayStatus.StatusColor.DEFAULT -> IconIds.statusDefault
    TimeEntryDetailDayStatus.StatusColor.GREY -> IconIds.statusGrey
    TimeEntryDetailDayStatus.StatusColor.ORANGE -> IconIds.statusOrange
  }

/**
 * Maps a chip color to its [ThemeColor].
 */
fun TimeEntryDetailChip.ChipColor.toThemeColor(): ThemeColor =
  when (this) {
    TimeEntryDetailChip.ChipColor.ORANGE -> ThemeColor.ORANGE
    TimeEntryDetailChip.ChipColor.GREEN -> ThemeColor.GREEN
    TimeEntryDetailChip.ChipColor.BLUE -> ThemeColor.BLUE
    // A DEFAULT chip color maps to grey rather than to a separate default theme color.
    TimeEntryDetailChip.ChipColor.DEFAULT -> ThemeColor.GREY
  }
