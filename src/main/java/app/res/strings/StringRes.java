package app.res.strings;

import com.soldania.R;

/**
 * String resources of the auth screens.
 */
public abstract class StringRes {
  public static int log_in_ds = R.string.auth_log_in_ds;

  public static int lottie_welcome_header_description = R.string.auth_lottie_welcome_header_description;

  // Mission status labels of the mission card (MissionStatusMappers).
  public static int missionPreSelected = R.string.welcome_mission_pre_selected;
  public static int missionRunning = R.string.welcome_mission_running;
  public static int missionComing = R.string.welcome_mission_coming;
  public static int missionDone = R.string.welcome_mission_done;
  public static int missionCancelled = R.string.welcome_mission_cancelled;
  public static int missionRejected = R.string.welcome_mission_rejected;

  // Application status labels of the application detail card (ApplicationDetailStatusMappers).
  public static int applicationPending = R.string.uikit_application_pending;
  public static int applicationDone = R.string.uikit_application_done;
  public static int applicationToDo = R.string.uikit_application_to_do;
  public static int applicationComing = R.string.uikit_application_coming;

  public static int workerContactTitle = R.string.contact_worker_title;
  public static int workerContactSubtitle = R.string.contact_worker_subtitle;
  public static int emergencyContactTitle = R.string.contact_emergency_title;
  public static int emergencyContactSubtitle = R.string.contact_emergency_subtitle;
}
