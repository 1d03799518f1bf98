package app.jalvevex.nav;

import com.soldania.R;

/**
 * Layouts of the CV screens that are inflated through data binding (the job-title search).
 */
public abstract class LayoutIds {
  public static int fragmentJobTitle = R.layout.fragment_job_autocomplete;
}
