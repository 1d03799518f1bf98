/*
 * Republishes twelve string resource ids from the generated R class as static int fields, so
 * callers reach the relevancy texts through this class. The fields follow the three statuses
 * missing, warning and done. Labels, descriptions and subtitles exist for all three, alerts exist
 * only for missing and warning, and the hint exists only for missing.
 */
package app.resources;

/**
 * The texts of the relevancy statuses (job.relevancy.RelevancyStatusMapper): the experiences
 * confirmation page's title, subtitle, buttons and hint.
 */
public abstract class StringResCore {
  public static int relevancy_label_missing = com.soldania.R.string.relevancy_label_missing;
  public static int relevancy_label_done = com.soldania.R.string.relevancy_label_done;
  public static int relevancy_label_warning = com.soldania.R.string.relevancy_label_warning;
  public static int relevancy_alert_missing = com.soldania.R.string.relevancy_alert_missing;
  public static int relevancy_alert_warning = com.soldania.R.string.relevancy_alert_warning;
  public static int relevancy_description_missing = com.soldania.R.string.relevancy_description_missing;
  public static int relevancy_description_warning = com.soldania.R.string.relevancy_description_warning;
  public static int relevancy_description_done = com.soldania.R.string.relevancy_description_done;
  public static int relevancy_subtitle_missing = com.soldania.R.string.relevancy_subtitle_missing;
  public static int relevancy_subtitle_warning = com.soldania.R.string.relevancy_subtitle_warning;
  public static int relevancy_subtitle_done = com.soldania.R.string.relevancy_subtitle_done;
  public static int relevancy_missing_hint = com.soldania.R.string.relevancy_missing_hint;
}
