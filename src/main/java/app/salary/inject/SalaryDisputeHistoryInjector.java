/*
 * One-method interface that accepts a SalaryEstimationDetailDisputeHistoryFragment and returns
 * nothing.
 */
package app.salary.inject;

import com.soldania.feature.fenravan.detail.dispute.history.SalaryEstimationDetailDisputeHistoryFragment;

public interface SalaryDisputeHistoryInjector {
    void injectDisputeHistory(SalaryEstimationDetailDisputeHistoryFragment salaryestimationdetaildisputehistoryfragment);
}
