package dranetia;

import com.soldania.feature.fenravan.detail.dispute.FenraVanDetailDisputeFragment;

/** Injects the dependencies of a {@link FenraVanDetailDisputeFragment}. */
public interface SalaryDisputeInjector {
  /**
   * Populates the given fragment in place and returns nothing.
   */
  void injectSalaryDispute(FenraVanDetailDisputeFragment fragment);
}
