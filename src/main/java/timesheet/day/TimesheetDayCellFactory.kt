package timesheet.day

import cell.CellModel
import cell.SwitchCellModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import com.soldania.uikit.model.cell.stem.row.RowSwitchObdeRa
import app.res.drawables.DrawableResources
import resources.StringRes
import app.cell3.ObdeRaFactory
import timesheetres.RowDescriptions
import app.prefs5.RowIds
import timesheetres.RowTags
import java.util.Date

class TimesheetDayCellFactory(
  dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

  /**
   * Returns this class's builder so callers can use the timesheet-specific create methods.
   */
  override fun createCellBuilder(styleResId: Int, accentColor: Int): CellBuilder =
    CellBuilder(styleResId, accentColor)

  /**
   * Построитель ячеек экрана дня табеля.
   */
  inner class CellBuilder(styleResId: Int, accentColor: Int) : ObdeRaFactory.CellBuilder(
    styleResId, isList = true, accentColor = accentColor
  ) {

    // The id appears only in the accessibility description, not as the row id. The break itself
    // travels as the payload. Like every create method here, the cell is also passed to addCell,
    // so call order is the order cells are added.
    fun createBreakCell(
      id: Int,
      dayBreak: TimesheetDayBreak,
      startTime: Date,
      endTime: Date
    ): CellModel = RowBasicObdeRa(
      title = resources.getString(StringRes.breakTitle),
      value = resources.format(
        res = StringRes.breakTimeRange,
        args = *arrayOf(
          dependencies.timeFormatter(startTime),
          dependencies.timeFormatter(endTime)
        )
      ),
      image = placeholderImage,
      payload = dayBreak,
      accessibilityInfo = defaultInfo.copy(
        contentDescription = RowDescriptions.breakRow to listOf(id.toString())
      )
    ).also { addCell(it) }

    // addDate is fixed to false, so the end row never gets the date subtitle.
    fun createEndCell(time: Date, isFirst: Boolean): CellModel = createCell(
      id = RowIds.endRow,
      titleRes = StringRes.dayEndTitle,
      time = time,
      isFirst = isFirst,
      addDate = false,
      descriptionRes = RowDescriptions.endRow
    )

    fun createNoDataCell(): CellModel = RowBasicObdeRa(
      title = resources.getString(StringRes.noDataTitle),
      caption = null,
      image = ImageData.fromResource(DrawableResources.noData),
      id = RowIds.noDataRow,
      accessibilityInfo = defaultInfo.copy(
        contentDescription = RowDescriptions.noDataRow to emptyList()
      )
    ).also { addCell(it) }

    // Rows where isFirst is false also get the notFirst drawable tag.
    fun createStartCell(time: Date, isFirst: Boolean, toAddDate: Boolean): CellModel = createCell(
      id = RowIds.startRow,
      titleRes = StringRes.dayStartTitle,
      time = time,
      isFirst = isFirst,
      addDate = toAddDate,
      descriptionRes = RowDescriptions.startRow
    )

    // A null day leaves the switch unchecked with no subtitle. A non-null day, even an empty one,
    // checks it.
    fun createSwitchCell(day: String?): SwitchCellModel = RowSwitchObdeRa(
      title = resources.getString(StringRes.switchTitle),
      subtitle = day,
      checked = day != null,
      id = RowIds.switchRow,
      accessibilityInfo = defaultInfo.copy(
        stateDescription = defaultInfo.stateDescriptionRes to null
      )
    ).also { addCell(it) }

    // Подзаголовок показывается только у первой ячейки, когда нужно добавить дату.
    private fun createCell(
      id: Int,
      titleRes: Int,
      time: Date,
      isFirst: Boolean,
      addDate: Boolean,
      descriptionRes: Int
    ): CellModel = RowBasicObdeRa(
      title = resources.getString(titleRes),
      subtitle = if (isFirst && addDate) {
        resources.getString(StringRes.dayStartSubtitle)
      } else {
        null
      },
      value = dependencies.timeFormatter(time),
      image = placeholderImage,
      drawableTags = if (isFirst) emptyList() else listOf(RowTags.notFirst),
      id = id,
      accessibilityInfo = defaultInfo.copy(
        contentDescription = descriptionRes to emptyList()
      )
    ).also { addCell(it) }
  }
}
