/*
 * Holds the string resource ids of the filter rows' accessibility labels: three mission types and
 * seven experience choices.
 */
package app.joboffers;

/**
 * Accessibility labels of the job offer filter's mission type and experience rows
 * (app.joboffer.filter.JobOfferFilterController).
 */
public abstract class FilterValueIds {
  /**
   * These are mutable statics rather than constants, so each read gets the current value; each
   * name also appears in FilterStringIds as a row id.
   */
  public static int missionTypePermanent = com.soldania.R.string.job_offer_filter_permanent_a11y;
  public static int missionTypeContract = com.soldania.R.string.job_offer_filter_contract_a11y;
  public static int missionTypeTemporary = com.soldania.R.string.job_offer_filter_temporary_a11y;
  /**
   * Experience choices in rising order, from any and none up to five years.
   */
  public static int experienceAny = com.soldania.R.string.job_offer_filter_experience_any_a11y;
  public static int experienceNone = com.soldania.R.string.job_offer_filter_experience_none_a11y;
  public static int experienceOneMonth = com.soldania.R.string.job_offer_filter_experience_one_month_a11y;
  public static int experienceThreeMonths = com.soldania.R.string.job_offer_filter_experience_three_months_a11y;
  public static int experienceSixMonths = com.soldania.R.string.job_offer_filter_experience_six_months_a11y;
  public static int experienceOneYear = com.soldania.R.string.job_offer_filter_experience_one_year_a11y;
  public static int experienceTwoYears = com.soldania.R.string.job_offer_filter_experience_two_years_a11y;
  public static int experienceFiveYears = com.soldania.R.string.job_offer_filter_experience_five_years_a11y;
}
