/*
 * Static helper that writes the given navigation stream into a payslip list fragment's
 * navigationStream field, replacing any earlier value.
 */
package app.payslip.list;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.payslip.list.PayslipListFragment;

/**
 * Injector of PayslipListFragment
 */
public abstract class PayslipListInjections {

  public static void injectNavigator(
      final PayslipListFragment fragmentTarget,
      final NavigationStream navigationStream) {
    fragmentTarget.navigationStream = navigationStream;
  }
}
