/*
 * Holds the face-match route string in a mutable public static field.
 */
package app.facematch;

public abstract class FaceMatchPaths {

  public static String route = "Rg.r";
}
