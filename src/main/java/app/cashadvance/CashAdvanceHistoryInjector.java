package app.cashadvance;

import com.soldania.feature.cashadvance.history.CashAdvanceHistoryFragment;

/** Component hook that injects a CashAdvanceHistoryFragment's fields. */
public interface CashAdvanceHistoryInjector {
    void injectCashAdvanceHistory(CashAdvanceHistoryFragment fragment);
}
