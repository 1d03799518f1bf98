package app.joboffers;

/**
 * Accessibility labels of the job offer rows.
 */
public abstract class FilterKeys {
  public static int status = com.soldania.R.string.job_offer_location_status_a11y;
}
