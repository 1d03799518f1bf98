package app.joboffers;

/**
 * The binding variables of the job offer screens' layouts (JobOfferDetailsBindingImpl).
 */
public abstract class BindingVariableIds {
  public static final int _all = app.layouts.BR._all;
  public static final int viewModel = app.layouts.BR.viewModel;
}
