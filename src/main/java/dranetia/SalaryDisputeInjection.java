/*
 * Field-injection helpers for the dispute fragment: one stores a javax Provider in adapterLazy,
 * the other stores the navigation stream; both are plain assignments with no checks and no
 * required order.
 */
package dranetia;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.fenravan.detail.dispute.SalaryEstimationDetailDisputeFragment;

import javax.inject.Provider;

public abstract class SalaryDisputeInjection {
  /** Sets the adapter of the fragment. */
  public static void injectAdapter(
      SalaryEstimationDetailDisputeFragment fragment, Provider adapter) {
    fragment.adapterLazy = adapter;
  }

  /** Fragment にナビゲーターを設定する。 */
  public static void injectNavigator(
      SalaryEstimationDetailDisputeFragment fragment,
      NavigationStream flowRunnerNavigator) {
    fragment.navigationStream = flowRunnerNavigator;
  }
}
