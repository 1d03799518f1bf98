/*
 * Holds the medical-visit route string, identical to the alias in RouteAliasConstants.
 */
package app.norvolor.inject;

public abstract class RouteConstants {
   public static String medicalVisitRoute = "bi.p";
}
