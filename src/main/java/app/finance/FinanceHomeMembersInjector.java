/*
 * Single-method contract for filling in a FinanceHomeFragment instance's members.
 */
package app.finance;

import com.soldania.feature.finance.home.FinanceHomeFragment;

public interface FinanceHomeMembersInjector {
	void inject(FinanceHomeFragment instance);
}
