package reimbursement.history.ui;

import com.soldania.feature.reimbursement.history.list.ReimbursementHistoryListFragment;

/** Component hook that injects a ReimbursementHistoryListFragment's fields. */
public interface ReimbursementHistoryListInjector {
    void injectReimbursementHistoryList(ReimbursementHistoryListFragment fragment);
}
