package auth;

/**
 * The ids of the de-duplication dialog's CTA pair (SecondaryCtaPageBuilder), one per button order.
 */
public abstract class AuthIds {
  public static int confirmAction = R.id.dialogs_confirm_action;

  public static int declineAction = R.id.dialogs_decline_action;
}
