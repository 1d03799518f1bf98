package app.mireLia;

import com.soldania.R;

/**
 * View ids of the medical visit question's rows (MedicalVisitPage, ConvocationPendingPageBuilder, MedicalVisitRQTHCellBuilder) and of their fragments' taps.
 */
public abstract class MedicalVisitViewIds {
  public static int yesOption = R.id.norvolor_request_yes;
  public static int noOption = R.id.norvolor_request_no;
  public static int stickyCta = R.id.norvolor_request_cta;
  public static int medicalVisitConvocationPendingCta = R.id.norvolor_convocation_pending_cta;
  public static int yesRowResId = R.id.norvolor_rqth_yes;
  public static int noRowResId = R.id.norvolor_rqth_no;
  public static int stickyCtaResId = R.id.norvolor_rqth_cta;
}
