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
  // The CV review graph (its start, the CV home) that the experiences confirmation page opens.
  public static int cvReview = com.soldania.R.id.cv_review_graph;
  // The job offer filter's rows (app.joboffer.filter.JobOfferFilterController); the fragment reads
  // the same ids under its upper-case names.
  public static int missionTypeGroup = com.soldania.R.id.job_offer_filter_mission_types;
  public static int experienceGroup = com.soldania.R.id.job_offer_filter_experiences;
  public static int isNewYes = com.soldania.R.id.job_offer_filter_is_new_yes;
  public static int isNewNo = com.soldania.R.id.job_offer_filter_is_new_no;
  public static int isNewTrue = isNewYes;
  public static int isNewFalse = isNewNo;
  public static int stickyCta = com.soldania.R.id.job_offer_filter_submit;
  public static int secondaryCta = com.soldania.R.id.job_offer_filter_reset;
  public static int SUBMIT = stickyCta;
  public static int RESET = secondaryCta;
  public static int missionTypePermanent = com.soldania.R.id.job_offer_filter_permanent;
  public static int missionTypeContract = com.soldania.R.id.job_offer_filter_contract;
  public static int missionTypeTemporary = com.soldania.R.id.job_offer_filter_temporary;
  public static int PERMANENT = missionTypePermanent;
  public static int CONTRACT = missionTypeContract;
  public static int TEMPORARY = missionTypeTemporary;
  public static int experienceAny = com.soldania.R.id.job_offer_filter_experience_any;
  public static int experienceNone = com.soldania.R.id.job_offer_filter_experience_none;
  public static int experienceOneMonth = com.soldania.R.id.job_offer_filter_experience_one_month;
  public static int experienceThreeMonths = com.soldania.R.id.job_offer_filter_experience_three_months;
  public static int experienceSixMonths = com.soldania.R.id.job_offer_filter_experience_six_months;
  public static int experienceOneYear = com.soldania.R.id.job_offer_filter_experience_one_year;
  public static int experienceTwoYears = com.soldania.R.id.job_offer_filter_experience_two_years;
  public static int experienceFiveYears = com.soldania.R.id.job_offer_filter_experience_five_years;
  public static int EXPERIENCE_ANY = experienceAny;
  public static int EXPERIENCE_NONE = experienceNone;
  public static int EXPERIENCE_ONE_MONTH = experienceOneMonth;
  public static int EXPERIENCE_THREE_MONTHS = experienceThreeMonths;
  public static int EXPERIENCE_SIX_MONTHS = experienceSixMonths;
  public static int EXPERIENCE_ONE_YEAR = experienceOneYear;
  public static int EXPERIENCE_TWO_YEARS = experienceTwoYears;
  public static int EXPERIENCE_FIVE_YEARS = experienceFiveYears;
}
