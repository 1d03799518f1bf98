package app.timeentry5

import app.cell3.ObdeRaFactory
import app.ui.adapter.FastAdapterCell
import app.ui.cell.CellModel
import app.ui.res.TimeEntryIdOffsets
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailChip
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.feature.timeentry.model.TimeEntryHeaderObdeRa
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.ChipObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import timeentry.detail.cell.TimeEntryDetailDayCellWrapper

/**
 * Stem (row-basic) cell factory for `TimeEntryDetailFragment`.
 */
class TimeEntryDetailStemFactory(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

  override fun createBuilder(i: Int, i2: Int): DetailStemFactoryHelper {
    return DetailStemFactoryHelper(i, i2)
  }

  inner class DetailStemFactoryHelper(i: Int, i2: Int) : ObdeRaFactory.CellBuilder(i, hasIndicatorOffset = true, i2) {
    /** Appends one calendar (`row_basic` Stem) cell for the given day. */
    fun createDayCell(i: Int, day: TimeEntryDetailDay): CellModel {
      // Only the ENABLE state enables the cell; every other state renders it disabled.
      val isEnabled = day.state == TimeEntryDetailDay.State.ENABLE
      val target = day.target
      // A null or NONE target makes the day non-clickable and drops the end image.
      val hasTarget = target != null && target != TimeEntryDetailDay.Target.NONE
      val title = day.title
      val subtitle = day.subtitle
      val body = day.body
      val valueText = ThemeColor.GREY
      val placeholder = this@TimeEntryDetailStemFactory.placeholderImage
      val image = if (hasTarget) placeholder else null
      // Without a status, the text is empty and the indicator list is empty, not null.
      val accStatus = day.status?.label ?: ""
      val statusResId = day.status?.color?.toStatusColorRes()
      val accPrices = listOfNotNull(statusResId)
      val info = this@TimeEntryDetailStemFactory.defaultInfo
      // The content description pairs the default item list with this section and day index, e.g.
      // section 2, day 5 gives ["2", "5"]; the status id is null without a status.
      val a11yInfo = info.copy(
        contentDescription = this@TimeEntryDetailStemFactory.defaultInfo.itemList to
          listOf(sectionId().toString(), i.toString()),
        statusComposed = this@TimeEntryDetailStemFactory.defaultInfo.statusComposed.first to day.status?.id,
      )
      val cell = RowBasicObdeRa(
        title, subtitle, body,
        color = valueText,
        statusText = accStatus,
        endImage = image,
        indicatorColors = accPrices,
        isClickable = hasTarget,
        isEnabled = isEnabled,
        payload = day,
        accessibilityInfo = a11yInfo,
      )
      // The same wrapper instance is both added to the list and returned.
      val wrapper = TimeEntryDetailDayCellWrapper(cell)
      add(wrapper)
      return wrapper
    }

    /** Appends the header cell with one chip per [TimeEntryDetailChip]. */
    fun createHeaderCell(title: String, subtitle: String, chips: List<TimeEntryDetailChip>): FastAdapterCell {
      val indexId = TimeEntryIdOffsets.header
      val chipList = chips.map {
        ChipObdeRa(it.label, color = it.color.toThemeColor())
      }
      val headerCell = TimeEntryHeaderObdeRa(title, subtitle, chipList, indexId = indexId)
      add(headerCell)
      return headerCell
    }
  }
}
