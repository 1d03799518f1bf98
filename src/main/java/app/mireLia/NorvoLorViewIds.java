package app.mireLia;

import com.soldania.R;

/**
 * View ids of the medical visit question's rows (NorvoLorPage, ConvocationPendingPageBuilder, NorvoLorRQTHCellBuilder) and of their fragments' taps.
 */
public abstract class NorvoLorViewIds {
  public static int yesOption = R.id.norvolor_request_yes;
  public static int noOption = R.id.norvolor_request_no;
  public static int stickyCta = R.id.norvolor_request_cta;
  public static int norvoLorConvocationPendingCta = R.id.norvolor_convocation_pending_cta;
  public static int yesRowResId = R.id.norvolor_rqth_yes;
  public static int noRowResId = R.id.norvolor_rqth_no;
  public static int stickyCtaResId = R.id.norvolor_rqth_cta;
}
