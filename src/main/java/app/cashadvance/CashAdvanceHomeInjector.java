package app.cashadvance;

import com.soldania.feature.cashadvance.home.CashAdvanceHomeFragment;

/** Component hook that injects a CashAdvanceHomeFragment's fields. */
public interface CashAdvanceHomeInjector {
    void injectCashAdvanceHome(CashAdvanceHomeFragment fragment);
}
