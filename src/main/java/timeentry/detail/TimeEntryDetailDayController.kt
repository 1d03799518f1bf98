/*
 * Turns one time-entry day's data into the cells of its detail page. The controller is a
 * StemCellFactory whose newSection override returns TimeEntryDetailDayModels, so build and
 * addRangeSection cast their receiver to that type and run a builder block that calls the add*
 * methods. Hour and break rows all go through one private addRow, which sets the title, the
 * formatted time, the range payload and an indexed accessibility label, then wraps the cell before
 * adding it. The other add* methods add single rows with fixed resource ids: call to action,
 * day-off switch, off status, add hour and add break.
 */
package timeentry.detail

import timeentry.detail.cell.TimeEntryDetailDayCellWrapper as RowBasicModel
import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.cell3.StemCellFactory.Dependencies
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailBreak
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailHour
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDayDetailRange
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowSwitchStemCell
import app.ui.row.CtaCell
import app.res.drawables.DrawableResources
import rowcell.CellModel
import rowcell.RowCell
import strings.StringRes
import timesheet.AccessibilityIds
import timeentryres.TimeEntryIdOffsets
import java.util.Date

class TimeEntryDetailDayController(
    dependencies: Dependencies
) : StemCellFactory(dependencies) {

    /**
     * Supplies the section type that build and addRangeSection cast to; if this returned another
     * CellBuilder subtype, those casts would throw ClassCastException.
     */
    override fun newSection(
        sizing: Int,
        spanCount: Int
    ) = TimeEntryDetailDayModels(sizing, spanCount)

    /** Builds the day's page in one [TimeEntryDetailDayModels]. */
    fun build(builder: TimeEntryDetailDayModels.() -> Unit) = buildCells { (this as TimeEntryDetailDayModels).builder() }

    /**
     * Every section built here passes true as the second CellBuilder argument, whatever the
     * caller's sizing and spanCount.
     */
    inner class TimeEntryDetailDayModels(
        sizing: Int,
        spanCount: Int
    ) : CellBuilder(sizing, true, spanCount) {

        /**
         * The four public row methods differ only in the title string and accessibility id they
         * hand to addRow; the start and end variants take the same range and date.
         */
        fun addHourRow(hour: TimeEntryDayDetailHour, date: Date, enabled: Boolean, index: Int) {
            addRow(hour, StringRes.hourTitle, date, enabled, AccessibilityIds.hourRow, index)
        }

        fun addHourEndRow(hour: TimeEntryDayDetailHour, date: Date, enabled: Boolean, index: Int) {
            addRow(hour, StringRes.hourEndTitle, date, enabled, AccessibilityIds.hourEndRow, index)
        }

        /**
         * Backticks are needed because break is a Kotlin keyword.
         */
        fun addBreakRow(`break`: TimeEntryDayDetailBreak, date: Date, enabled: Boolean, index: Int) {
            addRow(`break`, StringRes.breakTitle, date, enabled, AccessibilityIds.breakRow, index)
        }

        fun addBreakEndRow(`break`: TimeEntryDayDetailBreak, date: Date, enabled: Boolean, index: Int) {
            addRow(`break`, StringRes.breakEndTitle, date, enabled, AccessibilityIds.breakEndRow, index)
        }

        /**
         * Returns the wrapper that was added, not the raw RowBasicStemCell, so callers hold the
         * same object the section holds.
         */
        private fun addRow(
            range: TimeEntryDayDetailRange,
            resTitle: Int,
            date: Date,
            enabled: Boolean,
            accessibilityLabel: Int,
            index: Int,
        ): CellModel {
            // The row is clickable and carries the range as its payload, so whoever handles the
            // click can read the range back from the cell; for example, index 3 gives the
            // accessibility arguments ["3"].
            val row = RowBasicStemCell(
                label = textSource.getString(resTitle),
                status = dependencies.timeFormatter(date),
                pictoIcon = placeholderImage,
                isClickable = true,
                payload = range,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    cell = accessibilityLabel to listOf(index.toString())
                ),
            )
            // RowBasicModel is an import alias for TimeEntryDetailDayCellWrapper.
            val helper = RowBasicModel(row)
            addCell(helper)
            return helper
        }

        /**
         * Adds a titled section and runs sectionBuilder inside it; the same sectionIdOffset is
         * used both as the title's resId and as the section's explicitId.
         */
        fun addRangeSection(
            isStart: Boolean,
            sectionIdOffset: Int,
            range: TimeEntryDayDetailRange,
            lineTop: Boolean,
            index: Int,
            sectionBuilder: TimeEntryDetailDayModels.() -> Unit,
        ) {
            // isStart picks both the title text and the matching accessibility id, so the two
            // always agree.
            val label = if (isStart) textSource.getString(StringRes.startSectionTitle)
            else textSource.getString(StringRes.sectionTitle)
            val accessibilityLabel = if (isStart) AccessibilityIds.startSection else AccessibilityIds.section
            // The icon is loaded on every call but is only shown when lineTop is true.
            val icon = ImageData.fromResourceId(DrawableResources.sectionIcon)

            buildSection(
                titleCell = TitleStemCell(
                    title = label,
                    actionIcon = icon.takeIf { lineTop },
                    resId = sectionIdOffset,
                    payload = range,
                    accessibilityInfo = defaultAccessibilityInfo.copy(
                        cell = rowInfo.listHeader to index.toString(),
                        // Without the top line the default header label is kept
                        titleComposed = (accessibilityLabel to index.toString()).takeIf { lineTop }
                            ?: rowInfo.titleComposed,
                    )
                ),
                sectionType = SectionType.RAW,
                explicitId = sectionIdOffset,
                sectionBuilder = { (this as TimeEntryDetailDayModels).sectionBuilder() },
            )
        }

        /**
         * Adds a single call-to-action cell with the fixed cta resource id; isEnabled is passed
         * through unchanged.
         */
        fun addCtaRow(isEnabled: Boolean): CtaCell {
            val helper = (
                CtaStemCell(
                    cta = textSource.getString(StringRes.ctaText),
                    isEnabled = isEnabled,
                    resId = TimeEntryIdOffsets.cta
                )
            ).also(::addCell)

            return helper
        }

        /**
         * The switch is checked exactly when an off status exists: a null status gives an
         * unchecked switch.
         */
        fun addSwitchRow(status: TimeEntryDetailDayOffStatus?): RowCell =
            RowSwitchStemCell(
                label = textSource.getString(StringRes.offSwitchTitle),
                isChecked = status != null,
                resId = TimeEntryIdOffsets.offSwitch,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    control = rowInfo.switch to null
                )
            ).also(::addCell)

        /**
         * Unlike hour and break rows, this row sets no payload and is added unwrapped; its
         * accessibility argument is the name of off.value.
         */
        fun addOffStatusRow(off: TimeEntryDetailDayOffStatus): CellModel {
            val row = RowBasicStemCell(
                label = off.text,
                sublabel = textSource.getString(StringRes.offStatusSubtitle),
                pictoIcon = placeholderImage,
                resId = TimeEntryIdOffsets.offReason,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    cell = AccessibilityIds.offStatus to listOf(off.value.name)
                ),
            )

            addCell(row)
            return row
        }

        /**
         * Builds a fixed add-hour row with the insert icon and an empty accessibility argument
         * list; it has no payload and is added unwrapped.
         */
        fun addAddHourRow(): CellModel {

            val insertImage = ImageData.fromResourceId(DrawableResources.insert)
            val addHourRow = RowBasicStemCell(
                label = textSource.getString(StringRes.addHourTitle),
                pictoIcon = insertImage,
                resId = TimeEntryIdOffsets.addHour,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    cell = AccessibilityIds.addHour to emptyList<String>()
                ),
            )

            addCell(addHourRow)
            return addHourRow
        }

        /**
         * Mirrors addAddHourRow with the add-break title, resource id and accessibility id.
         */
        fun addAddBreakRow(): CellModel {

            val insertImage = ImageData.fromResourceId(DrawableResources.insert)
            val addBreakRow = RowBasicStemCell(
                label = textSource.getString(StringRes.addBreakTitle),
                pictoIcon = insertImage,
                resId = TimeEntryIdOffsets.addBreak,
                accessibilityInfo = defaultAccessibilityInfo.copy(
                    cell = AccessibilityIds.addBreak to emptyList<String>()
                ),
            )

            addCell(addBreakRow)
            return addBreakRow
        }
    }
}
