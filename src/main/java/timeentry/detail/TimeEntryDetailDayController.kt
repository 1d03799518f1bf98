package timeentry.detail

import cellmodels.CtaItemModel
import cellmodels.RowBasicModel
import app.cell3.ObdeRaFactory
import app.cell3.ObdeRaFactory.CellBuilder
import app.cell3.ObdeRaFactory.Dependencies
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailBreak
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailHour
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailRange
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import com.soldania.uikit.model.cell.stem.row.RowSwitchObdeRa
import app.ui.row.CtaCell
import app.res.drawables.DrawableResources
import stem.CellModel
import stem.RowCell
import strings.StringRes
import timesheet.AccessibilityIds
import timesheet.IconIds
import timesheet.TimeEntryIdOffsets
import java.util.Date

/**
 * Builds the cell sections for one day's detail. Each section comes from newSection as a
 * TimeEntryDetailDayModels.
 */
internal class TimeEntryDetailDayController(
    dependencies: Dependencies
) : ObdeRaFactory(dependencies) {

    /**
     * Returning the inner builder type lets callers reach the day-specific add methods below.
     */
    override fun newSection(
        sizing: Int,
        spanCount: Int
    ) = TimeEntryDetailDayModels(sizing, spanCount)

    internal inner class TimeEntryDetailDayModels(
        sizing: Int,
        spanCount: Int
    ) : CellBuilder(sizing, true, spanCount) {

        // The four hour and break helpers differ only in title and accessibility label. The index
        // is passed through as the label's only argument.
        fun addHourRow(hour: TimeEntryDayDetailHour, date: Date, enabled: Boolean, index: Int) {
            addRow(hour, StringRes.hourTitle, date, enabled, AccessibilityIds.hourRow, index)
        }

        fun addHourEndRow(hour: TimeEntryDayDetailHour, date: Date, enabled: Boolean, index: Int) {
            addRow(hour, StringRes.hourEndTitle, date, enabled, AccessibilityIds.hourEndRow, index)
        }

        fun addBreakRow(`break`: TimeEntryDayDetailBreak, date: Date, enabled: Boolean, index: Int) {
            addRow(`break`, StringRes.breakTitle, date, enabled, AccessibilityIds.breakRow, index)
        }

        fun addBreakEndRow(`break`: TimeEntryDayDetailBreak, date: Date, enabled: Boolean, index: Int) {
            addRow(`break`, StringRes.breakEndTitle, date, enabled, AccessibilityIds.breakEndRow, index)
        }

        // Shared row builder. The range is kept as the cell payload, and the date is shown through
        // dependencies.timeFormatter.
        private fun addRow(
            range: TimeEntryDayDetailRange,
            resTitle: Int,
            date: Date,
            enabled: Boolean,
            accessibilityLabel: Int,
            index: Int,
        ): CellModel {
            // Disabled rows get the inactive line icon and enabled rows get the active one.
            val line = if (!enabled) IconIds.inactive else IconIds.active
            val row = RowBasicObdeRa(
                title = textSource.getString(resTitle),
                secondaryText = dependencies.timeFormatter(date),
                image = placeholderImage,
                lines = listOf(line),
                payload = range,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    label = accessibilityLabel to listOf(index.toString())
                ),
            )
            // This returns the RowBasicModel wrapper, while addOffStatusRow returns the stem cell
            // itself.
            val helper = RowBasicModel(row)
            addCell(helper)
            return helper
        }

        // Opens a titled RAW section with no header and runs sectionBuilder inside it to add the
        // section's rows. isStart picks both the start title and the start accessibility label.
        fun addRangeSection(
            isStart: Boolean,
            sectionIdOffset: Int,
            range: TimeEntryDayDetailRange,
            lineTop: Boolean,
            index: Int,
            sectionBuilder: CellBuilder.() -> Unit,
        ) {
            val label = if (isStart) textSource.getString(StringRes.startSectionTitle)
            else textSource.getString(StringRes.sectionTitle)
            val accessibilityLabel = if (isStart) AccessibilityIds.startSection else AccessibilityIds.section
            // The icon is built on every call but only shown when lineTop is true.
            val icon = ImageData.fromDrawable(DrawableResources.sectionIcon)

            titleSection(
                TitleObdeRa(
                    title = label,
                    startIcon = icon.takeIf { lineTop },
                    idOffset = sectionIdOffset,
                    payload = range,
                    accessibilityInfo = defaultAccessibilityInfo.copy(
                        positionLabel = defaultAccessibilityInfo.listHeader to index.toString(),
                        // Without the top line the default header label is kept
                        headerLabel = (accessibilityLabel to index.toString()).takeIf { lineTop }
                            ?: defaultAccessibilityInfo.headerLabel,
                    )
                ),
                sectionType = SectionType.RAW,
                header = null,
                builder = sectionBuilder,
            )
        }

        fun addCtaRow(isEnabled: Boolean): CtaCell {
            val helper = CtaItemModel(
                cell = CtaObdeRa(
                    text = textSource.getString(StringRes.ctaText),
                    isEnabled = isEnabled,
                    idOffset = TimeEntryIdOffsets.cta
                )
            ).also(::addCell)

            return helper
        }

        // The switch is checked exactly when a status is given. Its state label carries no
        // argument.
        fun addSwitchRow(status: TimeEntryDetailDayOffStatus?): RowCell =
            RowSwitchObdeRa(
                title = textSource.getString(StringRes.offSwitchTitle),
                checked = status != null,
                idOffset = TimeEntryIdOffsets.offSwitch,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    stateLabel = defaultAccessibilityInfo.switchState to null
                )
            ).also(::addCell)

        // The accessibility label argument is off.value.name, so any change to that name changes
        // the label.
        fun addOffStatusRow(off: TimeEntryDetailDayOffStatus): CellModel {
            val row = RowBasicObdeRa(
                title = off.text,
                secondaryText = textSource.getString(StringRes.offStatusSubtitle),
                image = placeholderImage,
                idOffset = TimeEntryIdOffsets.offStatus,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    label = AccessibilityIds.offStatus to listOf(off.value.name)
                ),
            )

            addCell(row)
            return row
        }

        // The add rows carry no payload and an empty label argument list. Only their fixed id
        // offsets tell them apart from other rows.
        fun addAddHourRow(): CellModel {

            val insertImage = ImageData.fromDrawable(DrawableResources.insert)
            val addHourRow = RowBasicObdeRa(
                title = textSource.getString(StringRes.addHourTitle),
                image = insertImage,
                idOffset = TimeEntryIdOffsets.addHour,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    label = AccessibilityIds.addHour to emptyList()
                ),
            )

            addCell(addHourRow)
            return addHourRow
        }

        fun addAddBreakRow(): CellModel {

            val insertImage = ImageData.fromDrawable(DrawableResources.insert)
            val addBreakRow = RowBasicObdeRa(
                title = textSource.getString(StringRes.addBreakTitle),
                image = insertImage,
                idOffset = TimeEntryIdOffsets.addBreak,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    label = AccessibilityIds.addBreak to emptyList()
                ),
            )

            addCell(addBreakRow)
            return addBreakRow
        }
    }
}
