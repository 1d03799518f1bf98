/*
 * Shows one day's time entries in a bottom sheet and reports button taps to the screen that opened
 * it. getShowcaseConfig has the page builder produce one titled section of hours and off rows,
 * plus at most one button cell picked by the model's target. onClick handles primary taps and
 * dispatch handles secondary ones; each matches the cell's resId, tracks an analytics event,
 * notifies the host from hostOrNull and dismisses.
 */
package com.soldania.feature.timeentry.bottomsheet

import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.dialog.bottomsheet.IziBottomSheetDialog
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheet
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.feature.timeentry.bottomsheet.TimeEntryDetailPageBuilder.TimeEntryDetailSectionBuilder
import com.soldania.core.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheet.TargetType
import com.soldania.core.data.model.finance.timeentry.cell.TimeEntryDetailCell.CellType
import fragments.allFragments
import app.ui.row.RowItem
import app.ui.row.CtaCell
import row.CtaWithSecondaryCtaCell
import com.soldania.feature.analytics.feature.TimesheetTrackers.WeeklyActionType
import timeentryres.TimeEntryIdOffsets

class TimeEntryDetailDialog(
    private val bottomSheet: TimeEntryDetailDayBottomSheet,
    private val timeEntryDetailDay: TimeEntryDetailDay,
    private val dayDetail: TimeEntryDetailDayDetail?,
    private val pageBuilder: TimeEntryDetailPageBuilder,
    private val timesheetTrackers: TimesheetTrackers,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
) : IziBottomSheetDialog() {

    interface TimeEntryDetailDialogFactory {
        fun create(
            timeEntryDetailDay: TimeEntryDetailDay,
            bottomSheet: TimeEntryDetailDayBottomSheet,
            dayDetail: TimeEntryDetailDayDetail?,
        ): TimeEntryDetailDialog
    }

    interface TimeEntryDetailDialogHost {
        /**
         * Receives the day id when either history button is tapped.
         */
        fun onDayOpened(id: String)
        /**
         * Receives the day together with its non-null detail when the primary update-hours button
         * is tapped.
         */
        fun onDayDetailChanged(day: TimeEntryDetailDay, detail: TimeEntryDetailDayDetail)
    }

    override fun dispatch(
        item: RowItem,
        event: RowItem.RowEvent,
    ) {
        // The base class sees every event first; only secondary clicks are handled further here.
        super.dispatch(item, event)
        if (event !is RowItem.RowEvent.SecondaryClick) return

        // The resId is read from either CTA cell type; any other row yields null, matches no
        // branch, and nothing happens.
        when ((item as? CtaCell)?.resId ?: (item as? CtaWithSecondaryCtaCell)?.resId) {
            // Only the update-hours cell has a secondary button, and it is labelled as history, so
            // its secondary tap opens the day's history just as the history button does.
            TimeEntryIdOffsets.timeEntryUpdateHoursCta -> {
                timesheetTrackers.trackWeeklyCellClick(WeeklyActionType.VIEW_HISTORY)
                hostOrNull()?.onDayOpened(timeEntryDetailDay.id)
                dismiss()
            }
        }
    }

    override fun onClick(item: RowItem) {
        // Primary clicks on anything other than the two CTAs, including plain time or off rows,
        // just dismiss the sheet.
        when ((item as? CtaCell)?.resId ?: (item as? CtaWithSecondaryCtaCell)?.resId) {
            TimeEntryIdOffsets.timeEntryHistoryCta -> {
                timesheetTrackers.trackWeeklyCellClick(WeeklyActionType.VIEW_HISTORY)
                hostOrNull()?.onDayOpened(timeEntryDetailDay.id)
                dismiss()
            }

            TimeEntryIdOffsets.timeEntryUpdateHoursCta -> {
                timesheetTrackers.trackWeeklyCellClick(WeeklyActionType.EDIT_DECLARE)
                // Without a day detail the host is not told, but the sheet is still dismissed.
                dayDetail?.let { hostOrNull()?.onDayDetailChanged(timeEntryDetailDay, it) }
                dismiss()
            }

            else -> dismiss()
        }
    }

    // The host is the activity itself or, failing that, the first of its fragments implementing the host interface.
    private fun hostOrNull(): TimeEntryDetailDialogHost? {
        // With no activity there is no host, so callbacks are skipped while dismiss still runs.
        val activity = BaseAppDialog.activityOf(this) ?: return null
        return activity as? TimeEntryDetailDialogHost
            ?: activity.supportFragmentManager.allFragments()
                .firstNotNullOfOrNull { it as? TimeEntryDetailDialogHost }
    }

    override fun getShowcaseConfig(): ShowcasePageConfig {
        return configFactory.build(
            content = pageBuilder.buildCells {
                // The cast relies on the page builder's sections being created by its newSection
                // override.
                buildActions(this@TimeEntryDetailDialog, this as TimeEntryDetailSectionBuilder)
            },
            trackers = ShowcasePageConfig.Tracking(
                timesheetTrackers.startDailyDetailsPageView()
            ),
        )
    }

    companion object {
        private fun buildActions(
            dialog: TimeEntryDetailDialog,
            builder: TimeEntryDetailSectionBuilder,
        ) {
            // All content rows go into one section titled from the model.
            builder.addSection(dialog.bottomSheet.title) { buildCells(dialog, this) }

            // NONE leaves the sheet without buttons; HISTORY adds the single history button;
            // UPDATE_HOURS adds the update-hours button with history as its secondary.
            when (dialog.bottomSheet.target) {
                TargetType.NONE -> {}
                TargetType.HISTORY -> builder.addCloseCta()
                TargetType.UPDATE_HOURS -> builder.addCtaWithSecondary()
            }
        }

        private fun buildCells(dialog: TimeEntryDetailDialog, builder: TimeEntryDetailSectionBuilder) {
            dialog.bottomSheet.content.forEach { cell ->
                when (cell.type) {
                    // A cell whose type-matching payload is null adds no row; for example, an
                    // HOURS cell with a null time is skipped.
                    CellType.HOURS -> cell.time?.let(builder::addTimeRow)
                    CellType.OFF -> cell.off?.let(builder::addOffRow)
                }
            }
        }
    }
}
