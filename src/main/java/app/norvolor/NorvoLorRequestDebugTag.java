package app.norvolor;

/**
 * Same value as NorvoLorRequestLogTag, kept in a separate field.
 */
public abstract class NorvoLorRequestDebugTag
{

  /** Fully qualified name of a class */
  static public String tag = "ri.k";

}
