package app.caltanex;

/**
 * Same value as ProfileFormDebugTag; changing one does not change the other.
 */
public abstract class ProfileFormLogTag
{
  /** Fully qualified name of a class */
  static public String tag = "rl.C";
}
