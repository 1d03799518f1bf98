/*
 * Builds the rows of a time entry history page. build opens a SectionBuilder and runs the caller's
 * block on it. Inside that block, addSection nests titled RAW sections, and each add* method
 * creates a row, registers it with addCell and returns it. Time rows take their title and icon
 * from the time type, while off rows show the entry's text and chip. Both kinds of row carry the
 * source cell as payload.
 */
package app.timeentry6

import app.cell3.StemCellFactory as CellBuilder
import app.res.StringRes
import res.ViewIds
import app.res.drawables.DrawableResources
import app.ui.row.RowItem as CellModel
import app.ui.row.RowItem as StemCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellOff
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellTime
import com.soldania.feature.timeentry.model.TimeEntryHeaderStemCell
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class TimeEntryDetailBuilder(dependencies: CellBuilder.Dependencies) :
    CellBuilder(dependencies) {

    /**
     * Supplies SectionBuilder instances, and the casts to SectionBuilder in build and addSection
     * depend on the sections being created here.
     */
    override fun newSection(index: Int, sectionCount: Int) =
        SectionBuilder(index, sectionCount)

    /** Builds the page's rows in one [SectionBuilder]. */
    fun build(builder: SectionBuilder.() -> Unit) = buildCells { (this as SectionBuilder).builder() }

    inner class SectionBuilder(index: Int, sectionCount: Int) :
        CellBuilder.CellBuilder(index, true, sectionCount) {

        /**
         * The index goes to the section's title cell, and the nested block runs with a
         * SectionBuilder receiver so the add* methods can be called inside it.
         */
        fun addSection(
            title: String,
            index: Int,
            sectionBuilder: SectionBuilder.() -> Unit
        ) {
            buildSection(
                sectionTitleCell(title, index),
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as SectionBuilder).sectionBuilder() }
            )
        }

        /** A failed load shows its message in place of the page. */
        fun addError(message: String) = createMessageState(message)

        /** The page's loader while the history is asked for. */
        fun addLoading() = loaderCell()

        fun addHeaderCell(
            title: String,
            subtitle: String?
        ): StemCell {
            // A null subtitle becomes an empty string.
            return TimeEntryHeaderStemCell(title, subtitle.orEmpty(), resId = ViewIds.time_entry_header)
                .also { addCell(it) }
        }

        fun addTimeCell(cell: TimeEntryDetailCell, time: TimeEntryDetailCellTime): CellModel {
            // The when is an exhaustive expression over DAY and NIGHT, so a new time type will not
            // compile until it gets a branch here.
            val (titleId, pictoId) = when (time.type) {
                TimeEntryDetailCellTime.TimeType.DAY -> {
                    StringRes.time_entry_day to DrawableResources.ic_day
                }
                TimeEntryDetailCellTime.TimeType.NIGHT -> {
                    StringRes.time_entry_night to DrawableResources.ic_night
                }
            }
            // The outer builder is named explicitly because textSource belongs to
            // TimeEntryDetailBuilder, not to the inner section builder.
            val title = this@TimeEntryDetailBuilder.textSource.getString(titleId)
            val picto = ImageData.ofResourceId(pictoId)
            val subtitle = time.value
            return RowBasicStemCell(
                label = title,
                sublabel = subtitle,
                themeColor = ThemeColor.GREY,
                pictoIcon = picto,
                payload = cell
            )
                .also { addCell(it) }
        }

        /**
         * Unlike the time row, this row has no icon, and the chip text is used as the sublabel.
         */
        fun addOffCell(cell: TimeEntryDetailCell, off: TimeEntryDetailCellOff): CellModel {
            return RowBasicStemCell(
                label = off.text,
                sublabel = off.chip,
                themeColor = ThemeColor.GREY,
                payload = cell
            )
                .also { addCell(it) }
        }
    }

}
