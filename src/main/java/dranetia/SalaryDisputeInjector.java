package dranetia;

import com.soldania.feature.fenravan.detail.dispute.SalaryEstimationDetailDisputeFragment;

/** Injects the dependencies of a {@link SalaryEstimationDetailDisputeFragment}. */
public interface SalaryDisputeInjector {
  /**
   * Populates the given fragment in place and returns nothing.
   */
  void injectSalaryDispute(SalaryEstimationDetailDisputeFragment fragment);
}
