package app.norvolor;

/**
 * Same value as NorvoLorRequestDebugTag; changing one does not change the other.
 */
public abstract class NorvoLorRequestLogTag
{
  /** Fully qualified name of a class */
  static public String tag = "ri.k";
}
