package app.joboffers;

/**
 * Ids of the job offer screens' cells: the swipe actions of the job alert rows.
 */
public abstract class FilterStringIds {
  public static int updateResId = com.soldania.R.id.job_alert_update;
  public static int deleteResId = com.soldania.R.id.job_alert_delete;
  // The confirm button of the job offer location page.
  public static int locationCta = com.soldania.R.id.button;
}
