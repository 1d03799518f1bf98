/*
 * Holds the contact-phone route alias, the same string that RouteConstants holds.
 */
package app.callrequest;

public abstract class RouteAliasConstants {
   public static String contactPhoneRouteAlias = "bf.r";
}
