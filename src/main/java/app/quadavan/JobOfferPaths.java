/*
 * Holds the job-offer route string in a mutable static field.
 */
package app.quadavan;

public abstract class JobOfferPaths {

  public static String route = "Rh.i";
}
