package app.reimbursement.history;

import com.soldania.feature.reimbursement.history.detail.ReimbursementHistoryDetailFragment;

/** Component hook that injects a ReimbursementHistoryDetailFragment's fields. */
public interface ReimbursementHistoryComponent {
    void injectReimbursementHistoryDetail(ReimbursementHistoryDetailFragment fragment);
}
