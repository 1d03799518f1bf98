/*
 * Screen contract for cash advances: callers push progress, an amount with its call-to-action
 * status, a min/max range whose Float bounds may be null, an int error, a page or history, and
 * read back its Tracker.
 */
package app.cashadvance2;

import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistoryPage;
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage;
import com.soldania.core.data.model.tech.Tracker;

public interface CashAdvanceView {

  void showProgress(int percent);

  void showAmount(float amount);

  void showCtaStatus(float amount, CashAdvancePage.CtaStatus status);

  void showRange(Float min, Float max);

  void showError(int error);

  Tracker getTracker();

  void showCashAdvance(CashAdvancePage cashAdvancePage);

  void showHistory(CashAdvanceHistoryPage historyPage);
}
