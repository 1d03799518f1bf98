package app.cashadvance;

import com.soldania.feature.cashadvance.ask.AskCashAdvanceFragment;

/** Component hook that injects an AskCashAdvanceFragment's fields. */
public interface AskCashAdvanceInjector {
    void injectAskCashAdvance(AskCashAdvanceFragment fragment);
}
