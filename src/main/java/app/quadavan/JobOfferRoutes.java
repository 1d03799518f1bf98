/*
 * Holds the same route literal as JobOfferPaths, in its own field.
 */
package app.quadavan;

public abstract class JobOfferRoutes {

  public static String route = "Rh.i";
}
