/*
 * Holds string ids: three numbered literals, four ids from com.soldania.R.string for the apply
 * confirmation, and one plain String key rather than an id.
 */
package app.layouts;

public abstract class StringIds {
  public static int string_id_1 = 2132017539;
  public static int string_id_2 = 2132017556;
  public static int string_id_3 = 2132019021;
  // The job offer's apply confirmation (ApplyConfirmationPage).
  public static int titleText = com.soldania.R.string.job_offer_apply_title;
  public static int descriptionText = com.soldania.R.string.job_offer_apply_description;
  public static int ctaPrimary = com.soldania.R.string.job_offer_apply_cta;
  public static int ctaSecondary = com.soldania.R.string.job_offer_apply_cta_secondary;
  // The contact confirmation's page illustration (app.showcase3.ShowcaseDeepLinkHandler).
  public static String illustrationKey = "contact_confirmation";
}
