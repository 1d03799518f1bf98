package app.timeentry6

import app.cell3.CellBuilder
import app.res.StringRes
import app.res.ViewIds
import app.res.drawables.DrawableResources
import app.ui.cell.CellModel
import app.ui.stem.ObdeRa
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellOff
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellTime
import com.soldania.feature.timeentry.model.TimeEntryHeaderObdeRa
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

class TimeEntryDetailBuilder(dependencies: CellBuilder.Dependencies) :
    CellBuilder(dependencies) {

    override fun createSectionBuilder(index: Int, sectionCount: Int) =
        SectionBuilder(index, sectionCount)

    inner class SectionBuilder(index: Int, sectionCount: Int) :
        CellBuilder.Section(index, true, sectionCount) {

        // Section numbering comes from index, which feeds the header. Content is added by the
        // caller's block, with no footer.
        fun addSection(
            title: String,
            index: Int,
            sectionBuilder: SectionBuilder.() -> Unit
        ) {
            section(
                sectionHeader(title, index),
                sectionType = SectionType.RAW,
                footer = null,
                content = sectionBuilder
            )
        }

        fun addHeaderCell(
            title: String,
            subtitle: String?
        ): ObdeRa {
            // A null subtitle is shown as an empty string.
            return TimeEntryHeaderObdeRa(title, subtitle.orEmpty(), viewId = ViewIds.time_entry_header)
                .also { addCell(it) }
        }

        // Title and icon depend on the time type: DAY uses the day string and icon, NIGHT the
        // night ones. The new cell is added and also returned.
        fun addTimeCell(cell: TimeEntryDetailCell, time: TimeEntryDetailCellTime): CellModel {
            val (titleId, pictoId) = when (time.type) {
                TimeEntryDetailCellTime.TimeType.DAY -> {
                    StringRes.time_entry_day to DrawableResources.ic_day
                }
                TimeEntryDetailCellTime.TimeType.NIGHT -> {
                    StringRes.time_entry_night to DrawableResources.ic_night
                }
            }
            // textSource belongs to the outer builder, so it is reached through the qualified
            // this.
            val title = this@TimeEntryDetailBuilder.textSource.getString(titleId)
            val picto = ImageData.ofResourceId(pictoId)
            val subtitle = time.value
            return RowBasicObdeRa(
                title = title,
                subtitle = subtitle,
                textColor = ThemeColor.GREY,
                picto = picto,
                cell = cell
            )
                .also { addCell(it) }
        }

        fun addOffCell(cell: TimeEntryDetailCell, off: TimeEntryDetailCellOff): CellModel {
            return RowBasicObdeRa(
                title = off.text,
                subtitle = off.chip,
                textColor = ThemeColor.GREY,
                cell = cell
            )
                .also { addCell(it) }
        }
    }

}
