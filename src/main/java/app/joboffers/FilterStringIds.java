package app.joboffers;

/**
 * Ids of the job offer screens' cells: the swipe actions of the job alert rows.
 */
public abstract class FilterStringIds {
  public static int updateResId = com.soldania.R.id.job_alert_update;
  public static int deleteResId = com.soldania.R.id.job_alert_delete;
  // The confirm button of the job offer location page.
  public static int locationCta = com.soldania.R.id.button;
  // The CTA row of the experiences confirmation page, and its row that adds an experience.
  public static int relevancyStatusCellId = com.soldania.R.id.experiences_confirmation_cta;
  public static int addExperienceRowId = com.soldania.R.id.experiences_confirmation_add;
  // The CV review that the experiences confirmation page opens.
  public static int jalveVex = com.soldania.R.id.resume_review_detail_fragment;
}
