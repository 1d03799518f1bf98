package auth;

/**
 * Content descriptions of the auth dialogs.
 */
public abstract class AuthStrings {
  public static int credentialsIncorrectDescription = R.string.dialogs_credentials_incorrect_description;

  public static int noAccountDescription = R.string.dialogs_no_account_description;

  public static int passwordPolicyDescription = R.string.dialogs_password_policy_description;

  /** Takes the duplicated field ("EMAIL" or "PHONE"). */
  public static int deduplicationDescription = R.string.dialogs_deduplication_description;

  /** Takes the route's name. */
  public static int accountExistsDescription = R.string.dialogs_account_exists_description;
}
