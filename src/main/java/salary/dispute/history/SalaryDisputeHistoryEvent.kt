package salary.dispute.history

import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellAttachment

//region MVI
internal sealed interface SalaryDisputeHistoryEvent {
    //region base
    data object Refresh : SalaryDisputeHistoryEvent
    //endregion

    //region global
    data class ScreenDisplayStateChange(
        val displayed: Boolean
    ) : SalaryDisputeHistoryEvent
    //endregion

    //region request
    data object CtaClick : SalaryDisputeHistoryEvent
    //endregion

    //region display
    data object RetryLoadClick : SalaryDisputeHistoryEvent
    /**
     * The clicked attachment travels with the event, and data class equality makes two clicks on
     * the same attachment equal events.
     */
    data class AttachmentClick(
        val payload: SalaryEstimationDetailDisputeHistoryCellAttachment,
    ) : SalaryDisputeHistoryEvent
    //endregion
}
//endregion
