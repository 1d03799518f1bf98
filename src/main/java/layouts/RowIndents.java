package layouts;

import com.soldania.R;

/**
 * Row ids of the application detail: its sticky cancel button.
 */
public abstract class RowIndents {
  public static int CTA = R.id.application_detail_cta;
}
