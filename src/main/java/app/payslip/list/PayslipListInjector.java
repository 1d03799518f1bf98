/*
 * Declares the single entry point that injects a payslip list fragment.
 */
package app.payslip.list;

import com.soldania.feature.payslip.list.PayslipListFragment;

public interface PayslipListInjector {

  void injectPayslipListFragment(PayslipListFragment fragmentArg);
}
