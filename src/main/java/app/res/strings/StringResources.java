package app.res.strings;

import com.soldania.R;

/**
 * String resources of the forgotten-password screen's attempts tooltip.
 */
public abstract class StringResources {
  public static int RESET_PASSWORD_ATTEMPT_TOOLTIP = R.string.login_reset_password_attempt_tooltip;

  public static int RESET_PASSWORD_ATTEMPT_TOOLTIP_SUPPORT = R.string.login_reset_password_attempt_tooltip_support;

  // The salary dispute history's reply button (app.salary.inject.SalaryEstimationDetailDisputeHistoryBuilder).
  public static int DISPUTE_BUTTON_TEXT = R.string.salary_dispute_history_reply;
}
