package app.norvolor;

/**
 * Same value as MedicalVisitRequestDebugTag; changing one does not change the other.
 */
public abstract class MedicalVisitRequestLogTag
{
  /** Fully qualified name of a class */
  static public String tag = "ri.k";
}
