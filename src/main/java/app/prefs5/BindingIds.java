package app.prefs5;

import app.layouts.BR;

/**
 * The data-binding variable ids under the name the timesheet bindings of app.databinding2 use: BR's ids.
 */
public abstract class BindingIds {
  public static final int _all = BR._all;

  public static final int item = BR.item;

  public static final int body = BR.body;

  public static final int title = BR.title;

  public static final int subtitle = BR.subtitle;

  public static final int viewModel = BR.viewModel;
}
