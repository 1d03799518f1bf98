package dranetia;

import Zq.a_2;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.fenravan.detail.dispute.FenraVanDetailDisputeFragment;

public abstract class SalaryDisputeInjection {
  /** Sets the adapter of the fragment. */
  public static void injectAdapter(
      FenraVanDetailDisputeFragment fragment, a_2 adapter) {
    // Replaces any earlier adapter. There is no null check.
    fragment.adapter = adapter;
  }

  /** Fragment にナビゲーターを設定する。 */
  public static void injectNavigator(
      FenraVanDetailDisputeFragment fragment,
      NavigationStream flowRunnerNavigator) {
    // Overwrites any earlier navigator. There is no null check.
    fragment.navigationStream = flowRunnerNavigator;
  }
}
