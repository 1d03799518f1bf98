/*
 * Builds the cells of the time-entry detail sheet on top of StemCellFactory. newSection makes
 * every section a TimeEntryDetailSectionBuilder. Its methods add a RAW titled section, time and
 * off rows, and the two button variants; each adds its cell to the builder and returns it. Button
 * cells carry resIds from TimeEntryIdOffsets that the dialog matches on clicks.
 */
package com.soldania.feature.timeentry.bottomsheet

import rowcell.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellOff
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCellTime
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.res.drawables.DrawableResources
import app.ui.row.CtaCell
import row.CtaWithSecondaryCtaCell as DetailHint
import app.cell3.StemCellFactory
import app.res.StringRes
import timeentry.dialog.TimeEntryDialogRowCell
import timeentryres.TimeEntryIdOffsets

class TimeEntryDetailPageBuilder(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    override fun newSection(
        baseId: Int,
        sectionIndex: Int,
    ): TimeEntryDetailSectionBuilder {
        return TimeEntryDetailSectionBuilder(baseId, sectionIndex)
    }

    inner class TimeEntryDetailSectionBuilder(
        baseId: Int,
        sectionIndex: Int,
    ) : CellBuilder(
        baseId,
        true,
        sectionIndex,
    ) {

        fun addSection(
            title: String,
            sectionBuilder: TimeEntryDetailSectionBuilder.() -> Unit,
        ) {
            buildSection(
                sectionTitleCell(
                    title,
                ),
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as TimeEntryDetailSectionBuilder).sectionBuilder() },
            )
        }

        fun addTimeRow(time: TimeEntryDetailCellTime): CellModel {
            // The time type picks both the label and the icon, so NIGHT gives the night string and
            // night icon; the value itself becomes the sublabel.
            val (textRes, iconRes) = when (time.type) {
                TimeEntryDetailCellTime.TimeType.DAY -> StringRes.time_entry_day to DrawableResources.ic_day
                TimeEntryDetailCellTime.TimeType.NIGHT -> StringRes.time_entry_night to DrawableResources.ic_night
            }

            // The row keeps the source model as payload and is added to the section before being
            // returned.
            return TimeEntryDialogRowCell(
                RowBasicStemCell(
                    label = textSource.getString(textRes),
                    sublabel = time.value,
                    pictoIcon = ImageData.fromResourceId(iconRes),
                    payload = time,
                )
            ).also { addCell(it) }
        }

        /**
         * Off rows take their texts straight from the model and have no icon.
         */
        fun addOffRow(off: TimeEntryDetailCellOff): CellModel {
            return TimeEntryDialogRowCell(
                RowBasicStemCell(
                    label = off.text,
                    sublabel = off.chip,
                    payload = off,
                )
            ).also { addCell(it) }
        }

        /**
         * The button shows the history text and uses the history resId, which the dialog turns
         * into opening the day's history.
         */
        fun addCloseCta(): CtaCell {
            return CtaStemCell(
                cta = textSource.getString(StringRes.timeEntryHistory),
                ctaType = CtaType.SECONDARY,
                resId = TimeEntryIdOffsets.timeEntryHistoryCta,
            ).also { addCell(it) }
        }

        /**
         * One cell holds two buttons under a single resId: the primary is update hours and the
         * secondary is history, so the dialog tells them apart only by the kind of click.
         */
        fun addCtaWithSecondary(): DetailHint {
            return CtaWithSecondaryCtaStemCell(
                cta = textSource.getString(StringRes.timeEntryUpdateHours),
                secondaryCta = textSource.getString(StringRes.timeEntryHistory),
                resId = TimeEntryIdOffsets.timeEntryUpdateHoursCta,
            ).also { addCell(it) }
        }
    }

    companion object {

        @JvmField
        val DEFAULT_FLAGS = StemCellFactory.SPACING
    }
}
