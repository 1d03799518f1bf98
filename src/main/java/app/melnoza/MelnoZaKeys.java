package app.melnoza;

public abstract class MelnoZaKeys {
  /**
   * It is non-final and holds the same text as MelnoZaTags.className, but it is a separate
   * field.
   */
  public static String className = "Ql.i";
}
