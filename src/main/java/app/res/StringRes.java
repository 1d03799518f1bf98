package app.res;

import com.soldania.R;

/**
 * String resources read by the cell factories of the app's pages.
 */
public abstract class StringRes {
  public static int contractPlaceholder = R.string.contracts_placeholder;

  public static int contractSeeHistory = R.string.contracts_see_history;

  public static int contractSpacer = R.string.contracts_spacer;

  public static int ibanLabel = R.string.document_iban_label;

  public static int bicLabel = R.string.document_bic_label;

  public static int notProvided = R.string.document_not_provided;
  // The missions tab home's rows (mission.home.MissionHomeSection2).
  public static int missionDetailsTitle = R.string.mission_home_search_title;
  public static int missionDetailsSubtitle = R.string.mission_home_search_subtitle;
  public static int missionSummaryTitle = R.string.mission_home_saved_search_title;
  public static int missionSummarySubtitle = R.string.mission_home_saved_search_subtitle;
  public static int missionLocationTitle = R.string.mission_home_applications_title;
  public static int missionLocationSubtitle = R.string.mission_home_applications_subtitle;
  public static int missionSalaryTitle = R.string.mission_home_my_mission_title;
  public static int missionSalarySubtitle = R.string.mission_home_my_mission_subtitle;
  public static int missionCardTitle = R.string.mission_home_absence_title;
  public static int missionCardSubtitle = R.string.mission_home_absence_subtitle;
  public static int missionStatusTitle = R.string.mission_home_face_match_title;
  public static int missionStatusSubtitle = R.string.mission_home_face_match_subtitle;
  public static int missionNotice = R.string.mission_home_notice;
  public static int missionSectionTitle = R.string.mission_home_section_title;
}
