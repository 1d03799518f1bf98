/*
 * Models time entry detail events as a sealed set, so a when over TimeEntryDetailEvent without an
 * else branch must handle every case.
 */
package timeentry2

import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDay
import com.soldania.core.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheet
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail

sealed interface TimeEntryDetailEvent {
    data object BackClick : TimeEntryDetailEvent
    data object Refresh : TimeEntryDetailEvent

    data class DetailTargetClick(
        val payload: TimeEntryDetailDay,
        val dayDetail: TimeEntryDetailDayDetail
    ) : TimeEntryDetailEvent

    /**
     * Unlike DetailTargetClick, dayDetail is nullable here, so this event can be raised without a
     * day detail.
     */
    data class BottomSheetTargetClick(
        val payload: TimeEntryDetailDay,
        val bottomSheet: TimeEntryDetailDayBottomSheet,
        val dayDetail: TimeEntryDetailDayDetail?
    ) : TimeEntryDetailEvent

    data class BottomSheetHistoryClick(
        val timeEntryId: String
    ) : TimeEntryDetailEvent

    /**
     * Here the day detail, not the day, is named payload.
     */
    data class BottomSheetModifyClick(
        val timeEntryDetailDay: TimeEntryDetailDay,
        val payload: TimeEntryDetailDayDetail
    ) : TimeEntryDetailEvent
}
