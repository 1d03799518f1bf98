package app.norvolor;

/**
 * Same value as MedicalVisitRequestLogTag, kept in a separate field.
 */
public abstract class MedicalVisitRequestDebugTag
{

  /** Fully qualified name of a class */
  static public String tag = "ri.k";

}
