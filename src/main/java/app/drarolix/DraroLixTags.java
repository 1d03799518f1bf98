package app.drarolix;

public abstract class DraroLixTags {
  /**
   * It mirrors DraroLixKeys.className, and reassigning one leaves the other unchanged.
   */
  public static String className = "Qh.j";
}
