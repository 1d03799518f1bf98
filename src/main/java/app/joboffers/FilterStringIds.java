package app.joboffers;

/**
 * Ids of the job offer screens' cells: the swipe actions of the job alert rows.
 */
public abstract class FilterStringIds {
  public static int updateResId = com.soldania.R.id.job_alert_update;
  public static int deleteResId = com.soldania.R.id.job_alert_delete;
}
