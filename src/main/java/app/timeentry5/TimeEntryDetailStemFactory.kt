/*
 * Builds the rows of the time-entry detail page on top of StemCellFactory. Because newSection is
 * overridden to return DetailStemFactoryHelper, build can cast the receiver of buildCells to that
 * type, which lets the caller's block use the day and header builders. The cast fails if the
 * receiver is any other builder. Each builder method creates one cell, adds it to the current
 * section and returns it, so rows appear in the order of the calls.
 */
package app.timeentry5

import app.cell3.StemCellFactory
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.ui.row.RowItem as FastAdapterCell
import rowcell.CellModel
import timeentryres.TimeEntryIdOffsets
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailChip
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.feature.timeentry.model.TimeEntryHeaderStemCell
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.ChipStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import timeentry.detail.cell.TimeEntryDetailDayCellWrapper

/**
 * Stem (row-basic) cell factory for `TimeEntryDetailFragment`.
 */
class TimeEntryDetailStemFactory(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

  /**
   * Both indices pass unchanged into the helper's CellBuilder constructor.
   */
  override fun newSection(i: Int, i2: Int): DetailStemFactoryHelper {
    return DetailStemFactoryHelper(i, i2)
  }

  /** Builds the page's rows in one [DetailStemFactoryHelper]. */
  fun build(builder: DetailStemFactoryHelper.() -> Unit) = buildCells { (this as DetailStemFactoryHelper).builder() }

  inner class DetailStemFactoryHelper(i: Int, i2: Int) : StemCellFactory.CellBuilder(i, true, i2) {
    /** Appends one calendar (`row_basic` Stem) cell for the given day. */
    fun createDayCell(i: Int, day: TimeEntryDetailDay): CellModel {
      // Only the ENABLE state enables the cell, and every other state disables it.
      val isEnabled = day.state == TimeEntryDetailDay.State.ENABLE
      val target = day.target
      // A null target and NONE both mean no target, which leaves the cell unclickable and without
      // an action icon.
      val hasTarget = target != null && target != TimeEntryDetailDay.Target.NONE
      val title = day.title
      val subtitle = day.subtitle
      val body = day.hours
      val valueText = ThemeColor.GREY
      val placeholder = this@TimeEntryDetailStemFactory.placeholderImage
      val image = if (hasTarget) placeholder else null
      // A day with no status shows an empty status string.
      val accStatus = day.status?.status ?: ""
      val statusResId = day.status?.color?.toStatusColorRes()
      // This produces a list of zero or one colour resource, so the chip background stays null
      // when the day has no status colour.
      val accPrices = listOfNotNull(statusResId)
      val info = this@TimeEntryDetailStemFactory.defaultInfo
      // The default accessibility info is copied with the cell set to itemList paired with the
      // section and day index as strings, so section 0 and day 3 give ["0", "3"].
      val a11yInfo = info.copy(
        cell = this@TimeEntryDetailStemFactory.defaultInfo.itemList to
          listOf(sectionIndex.toString(), i.toString()),
        statusComposed = this@TimeEntryDetailStemFactory.defaultInfo.statusComposed.first to day.status?.id,
      )
      val cell = RowBasicStemCell(
        title, subtitle, body,
        themeColor = valueText,
        status = accStatus,
        actionIcon = image,
        chipBackgroundColor = accPrices.firstOrNull()?.let { ColorStateList.valueOf(ContextCompat.getColor(hostContext, it)) },
        isClickable = hasTarget,
        isEnabled = isEnabled,
        payload = day,
        accessibilityInfo = a11yInfo,
      )
      // The wrapper is the object that is added and returned, not the raw RowBasicStemCell.
      val wrapper = TimeEntryDetailDayCellWrapper(cell)
      addCell(wrapper)
      return wrapper
    }

    /** Appends the header cell with one chip per [TimeEntryDetailChip]. */
    fun createHeaderCell(title: String, subtitle: String, chips: List<TimeEntryDetailChip>): FastAdapterCell {
      // Every header built here gets this same fixed resource id.
      val indexId = TimeEntryIdOffsets.header
      // Chips keep the input order, and an empty list gives a header with no chips.
      val chipList = chips.map {
        ChipStemCell(it.title, chipThemeColor = it.color.toThemeColor())
      }
      val headerCell = TimeEntryHeaderStemCell(title, subtitle, chipList, resId = indexId)
      addCell(headerCell)
      return headerCell
    }
  }
}
