package resources;

import com.soldania.R;

/**
 * Strings of the in-app update prompt that the home's start-up policy shows.
 */
public abstract class StringRes {
  public static int inAppUpdateReadyTitle = R.string.home_in_app_update_ready_title;

  public static int inAppUpdateReadyMessage = R.string.home_in_app_update_ready_message;

  public static int inAppUpdateReadyConfirm = R.string.home_in_app_update_ready_confirm;

  public static int inAppUpdateReadyCancel = R.string.home_in_app_update_ready_cancel;

  public static int outageTitle = R.string.shell_outage_title;

  public static int absenceListTitle = R.string.absences_list_title;

  public static int outageMessage = R.string.shell_outage_message;

  public static int accountExistsFacebook = R.string.dialogs_account_exists_facebook;

  public static int accountExistsGoogle = R.string.dialogs_account_exists_google;

  public static int accountExistsApple = R.string.dialogs_account_exists_apple;

  public static int accountExistsSignIn = R.string.dialogs_account_exists_sign_in;

  public static int accountExistsSocialOther = R.string.dialogs_account_exists_social_other;

  public static int providerGoogle = R.string.dialogs_provider_google;

  public static int providerApple = R.string.dialogs_provider_apple;

  public static int missionsTitle = R.string.missions_title;
}
