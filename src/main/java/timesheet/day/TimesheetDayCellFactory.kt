/*
 * Builds the list of row models for a timesheet day page. A caller passes a lambda to runSelf.
 * Inside it, each CellBuilder method makes one row cell and appends it through addCell, so rows
 * come out in the order the methods are called. Times are shown through dependencies.timeFormatter
 * and labels come from textSource. build closes the list with the CTA placeholder.
 */
package timesheet.day

import app.ui.row.RowItem
import row.CtaDummyCell
import rowcell.CellModel
import rowcell.RowCell as SwitchCellModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.timesheet.TimesheetDayBreak
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowSwitchStemCell
import com.soldania.R
import resources.StringRes
import app.cell3.StemCellFactory
import timesheetres.RowDescriptions
import app.prefs5.RowIds
import java.util.Date

class TimesheetDayCellFactory(
  dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

  /**
   * Each section is made as this factory's own CellBuilder. runSelf casts its builder receiver to
   * CellBuilder, and that cast throws ClassCastException for any section not made here.
   */
  override fun newSection(styleResId: Int, accentColor: Int): CellBuilder =
    CellBuilder(styleResId, accentColor)

  /** The day page's rows, as [builder] adds them. */
  fun runSelf(builder: CellBuilder.() -> Unit): List<RowItem> = buildCells { (this as CellBuilder).builder() }

  /**
   * Построитель ячеек экрана дня табеля.
   */
  inner class CellBuilder(styleResId: Int, accentColor: Int) : StemCellFactory.CellBuilder(
    styleResId, true, accentColor
  ) {

    /** Ends the page with the CTA's place, the anchor that shows the save button (ButtonRecyclerViewOrchestrator). */
    fun build(): CtaDummyCell = createCtaDummy()

    /**
     * The id is used only as the single accessibility argument, so id 2 gives
     * RowDescriptions.breakRow with ["2"]. The row gets no resId, and the break itself rides along
     * as payload so a click can recover it. The status line puts both formatted times into the
     * breakTimeRange string, start first.
     */
    fun createBreakCell(
      id: Int,
      dayBreak: TimesheetDayBreak,
      startTime: Date,
      endTime: Date
    ): CellModel = RowBasicStemCell(
      label = textSource.getString(StringRes.breakTitle),
      status = textSource.getFormattedString(
        StringRes.breakTimeRange,
        *arrayOf(
          dependencies.timeFormatter(startTime),
          dependencies.timeFormatter(endTime)
        )
      ),
      pictoIcon = placeholderImage,
      isClickable = true,
      payload = dayBreak,
      accessibilityInfo = defaultInfo.copy(
        cell = RowDescriptions.breakRow to listOf(id.toString())
      )
    ).also { addCell(it) }

    // The end row gets the date subtitle when the hours end the next day.
    fun addEndCell(time: Date, isFirst: Boolean, toAddDate: Boolean): CellModel = createCell(
      id = RowIds.endRow,
      titleRes = StringRes.dayEndTitle,
      time = time,
      isFirst = isFirst,
      addDate = toAddDate,
      descriptionRes = RowDescriptions.endRow
    )

    /**
     * Makes a clickable row with a contract-document icon and no caption, identified by
     * RowIds.noDataRow and given no accessibility arguments.
     */
    fun createNoDataCell(): CellModel = RowBasicStemCell(
      label = textSource.getString(StringRes.noDataTitle),
      caption = null,
      pictoIcon = ImageData.fromResourceId(R.drawable.ic_contract_document),
      isClickable = true,
      resId = RowIds.noDataRow,
      accessibilityInfo = defaultInfo.copy(
        cell = RowDescriptions.noDataRow to emptyList<String>()
      )
    ).also { addCell(it) }

    /**
     * The start row passes addDate as false, so it never gets the date subtitle, whatever isFirst
     * is.
     */
    fun addStartCell(time: Date, isFirst: Boolean): CellModel = createCell(
      id = RowIds.startRow,
      titleRes = StringRes.dayStartTitle,
      time = time,
      isFirst = isFirst,
      addDate = false,
      descriptionRes = RowDescriptions.startRow
    )

    /**
     * The switch is on exactly when a day string is given, and that string is also its sublabel. A
     * null day gives an unchecked switch with no sublabel.
     */
    fun addSwitchCell(day: String?): SwitchCellModel = RowSwitchStemCell(
      label = textSource.getString(StringRes.switchTitle),
      sublabel = day,
      isChecked = day != null,
      resId = RowIds.switchRow,
      accessibilityInfo = defaultInfo.copy(
        cell = RowDescriptions.switchRow to emptyList<String>()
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
    ): CellModel = RowBasicStemCell(
      label = textSource.getString(titleRes),
      sublabel = if (isFirst && addDate) {
        // Both flags must be true. isFirst = true with addDate = true shows the day-start
        // subtitle, even on the end row, while isFirst = false with addDate = true shows none.
        textSource.getString(StringRes.dayStartSubtitle)
      } else {
        null
      },
      status = dependencies.timeFormatter(time),
      pictoIcon = placeholderImage,
      isClickable = true,
      resId = id,
      accessibilityInfo = defaultInfo.copy(
        cell = descriptionRes to emptyList<String>()
      )
    ).also { addCell(it) }
  }
}
