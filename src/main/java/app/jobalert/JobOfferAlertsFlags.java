/*
 * Reports the job offer alerts feature as on, without any condition.
 */
package app.jobalert;

public abstract class JobOfferAlertsFlags
{
  public static boolean isEnabled() {
    return true;
  }
}
