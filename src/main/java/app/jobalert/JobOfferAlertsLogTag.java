package app.jobalert;

/**
 * Same value as JobOfferAlertsDebugTag; changing one does not change the other.
 */
public abstract class JobOfferAlertsLogTag
{
  /** Fully qualified name of a class */
  static public String tag = "rh.s";
}
