package app.resources;

import com.soldania.R;

/** Ids of the cash advance home's rows (its CTA, amount header and history title) and request form. */
public final class ViewIds {
  private ViewIds() {}

  public static final int cashAdvanceCta = R.id.cash_advance_cta;
  public static final int cashAdvanceHeader = R.id.cash_advance_header;
  public static final int cashAdvanceTitle = R.id.cash_advance_title;
  // The cash-advance request's toolbar and guidelines (app.databinding.form.FormBindingImpl).
  public static final int toolbar = R.id.toolbar;
  public static final int guidelineEnd = R.id.end_guideline;
  public static final int guidelineStart = R.id.start_guideline;
}
