package app.drarolix;

public abstract class DraroLixKeys {
  /**
   * It is non-final and holds the same text as DraroLixTags.className, but the two are separate
   * fields.
   */
  public static String className = "Qh.j";
}
