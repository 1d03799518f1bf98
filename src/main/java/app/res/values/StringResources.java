/*
 * Holds one string resource ID as a mutable static int.
 */
package app.res.values;

public abstract class StringResources {
  public static int stringRes = 2132017604;
}
