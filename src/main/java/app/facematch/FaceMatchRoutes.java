/*
 * Holds the same route literal as FaceMatchPaths, in its own mutable field.
 */
package app.facematch;

public abstract class FaceMatchRoutes {

  public static String route = "Rg.r";
}
