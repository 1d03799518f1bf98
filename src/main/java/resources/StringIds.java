/*
 * Maps the experience form's title, description and CTA states to string resources, alongside
 * three numbered ids. None of the fields is final, so none can be a switch case label.
 */
package resources;

/**
 * String resource ids. Each numbered value repeats the digits in its name.
 */
public abstract class StringIds {
   public static int resourceId2132017250 = 2132017250;
   public static int resourceId2132017251 = 2132017251;
   public static int resourceId2132017253 = 2132017253;

  // The experience form's title and buttons (StatusCellBuilder).
  public static int titleReviewAddMore = com.soldania.R.string.cv_experience_title_review;
  /**
   * Same id as titleReviewAddMore, so both review states resolve to one title.
   */
  public static int titleReviewEditable = com.soldania.R.string.cv_experience_title_review;
  public static int titleNoExperience = com.soldania.R.string.cv_experience_title_first;
  public static int titleDefault = com.soldania.R.string.cv_experience_title_add;
  public static int descriptionReviewAddMore = com.soldania.R.string.cv_experience_description_review;
  public static int primaryCtaReviewFooter = com.soldania.R.string.cv_experience_cta_next;
  public static int primaryCtaEditable = com.soldania.R.string.cv_experience_cta_save;
  /**
   * Same id as primaryCtaEditable, so the default and editable states share the save label.
   */
  public static int primaryCtaDefault = com.soldania.R.string.cv_experience_cta_save;
  public static int secondaryCtaReview = com.soldania.R.string.cv_experience_cta_add_other;
  public static int secondaryCtaNoExperience = com.soldania.R.string.cv_experience_cta_none;
  public static int secondaryCtaDefault = com.soldania.R.string.cv_experience_cta_finish;
}
