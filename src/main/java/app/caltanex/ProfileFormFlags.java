/*
 * Reports the profile form feature as on, because isEnabled always returns true.
 */
package app.caltanex;

public abstract class ProfileFormFlags
{
  public static boolean isEnabled() {
    return true;
  }
}
