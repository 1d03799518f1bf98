package app.melnoza;

public abstract class MelnoZaTags {
  /**
   * It mirrors MelnoZaKeys.className, and reassigning one leaves the other unchanged.
   */
  public static String className = "Ql.i";
}
