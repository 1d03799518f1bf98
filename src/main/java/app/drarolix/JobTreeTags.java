/*
 * Holds one class-name string in a public, mutable static field.
 */
package app.drarolix;

public abstract class JobTreeTags {
  public static String className = "Qh.j";
}
