/*
 * Holds the medical-visit route alias, the same string that RouteConstants holds.
 */
package app.norvolor.inject;

public abstract class RouteAliasConstants {
   public static String medicalVisitRouteAlias = "bi.p";
}
