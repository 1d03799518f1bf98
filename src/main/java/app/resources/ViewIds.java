package app.resources;

import com.soldania.R;

/** Ids of the cash advance home's rows (its CTA, amount header and history title). */
public final class ViewIds {
  private ViewIds() {}

  public static final int cashAdvanceCta = R.id.cash_advance_cta;
  public static final int cashAdvanceHeader = R.id.cash_advance_header;
  public static final int cashAdvanceTitle = R.id.cash_advance_title;
}
