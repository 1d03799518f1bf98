package app.jobalert;

/**
 * Same value as JobOfferAlertsLogTag, kept in a separate field.
 */
public abstract class JobOfferAlertsDebugTag
{

  /** Fully qualified name of a class */
  static public String tag = "rh.s";

}
