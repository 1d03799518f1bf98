package app.joboffers;

/**
 * The tags of a job offer's location row, by whether the worker's home is inside its area.
 */
public abstract class LocationStringIds {
  public static int inside = com.soldania.R.string.job_offer_location_tag_inside;
  public static int outside = com.soldania.R.string.job_offer_location_tag_outside;
}
