package timeentry.cell

import app.ui.model.CtaItemModel
import app.ui.model.RowBasicModel
import app.ui.row.RowItem
import feature.aggregate.UnifiedFeatureApi
import kotlin.reflect.KClass
import timeentry.detail.cell.TimeEntryDetailDayCellWrapper
import timeentry.dialog.TimeEntryDialogRowCell

/**
 * Central registry for time entry-specific cell modules.
 *
 * Each factory pairs a cell model class with the composer that renders it.
 */
object TimeEntryCellModules {
    /**
     * Cell for CTA actions.
     */
    fun ctaActionCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, Any> =
        CtaItemModel::class to CtaActionCellComposer(eventListener)

    /**
     * Cell for time entry items.
     */
    fun timeCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, Any> =
        RowBasicModel::class to TimeCellComposer(eventListener)

    /**
     * Cell for day detail views.
     */
    fun detailDayCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, Any> =
        TimeEntryDetailDayCellWrapper::class to TimeEntryDetailDayCellComposer(eventListener)

    /**
     * Cell for time entry dialog rows.
     */
    fun bannerCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, Any> =
        TimeEntryDialogRowCell::class to TimeEntryDialogRowCellComposer(eventListener)

    /**
     * Cell for time entry header/title displays.
     * No event listener needed.
     */
    fun headerCell(): Pair<KClass<*>, Any> =
        UnifiedFeatureApi::class to TimeEntryHeaderCellComposer()
}
