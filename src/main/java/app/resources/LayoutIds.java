package app.resources;

import com.soldania.R;

/** Layouts of the cash advance screens. */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int cash_advance_ask_form = R.layout.cash_advance_ask_form;
}
