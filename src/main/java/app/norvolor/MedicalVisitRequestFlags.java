/*
 * isEnabled returns true unconditionally.
 */
package app.norvolor;

public abstract class MedicalVisitRequestFlags
{
  public static boolean isEnabled() {
    return true;
  }
}
