/*
 * Holds one class-name string in a public, mutable static field.
 */
package app.drarolix;

public abstract class JobTreeKeys {
  public static String className = "Qh.j";
}
