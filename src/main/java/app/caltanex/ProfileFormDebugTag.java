package app.caltanex;

/**
 * Same value as ProfileFormLogTag, kept in a separate field.
 */
public abstract class ProfileFormDebugTag
{

  /** Fully qualified name of a class */
  static public String tag = "rl.C";

}
