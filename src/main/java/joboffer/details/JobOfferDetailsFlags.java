/*
 * isEnabled has no condition and returns true on every call.
 */
package joboffer.details;

public abstract class JobOfferDetailsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
