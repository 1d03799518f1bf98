/*
 * Holds the contact-phone route string, identical to the alias in RouteAliasConstants.
 */
package app.callrequest;

public abstract class RouteConstants {
   public static String contactPhoneRoute = "bf.r";
}
