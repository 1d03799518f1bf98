package styles;

import com.soldania.R;

/**
 * The descriptions (content descriptions) of the settings home's confirmation dialogs.
 */
public abstract class DialogRes {
  public static int signOut = R.string.settings_sign_out_title;

  public static int softDelete = R.string.settings_soft_delete_title;
}
