package app.res;

import com.soldania.R;

/**
 * String resources read by the cell factories of the app's pages.
 */
public abstract class StringRes {
  public static int contractPlaceholder = R.string.contracts_placeholder;

  public static int contractSeeHistory = R.string.contracts_see_history;

  public static int contractSpacer = R.string.contracts_spacer;

  public static int ibanLabel = R.string.document_iban_label;

  public static int bicLabel = R.string.document_bic_label;

  public static int notProvided = R.string.document_not_provided;
}
