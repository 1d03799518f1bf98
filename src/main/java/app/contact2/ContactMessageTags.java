/*
 * Holds one mutable public static string, route, equal to ContactMessageRoutes.route.
 */
package app.contact2;

public abstract class ContactMessageTags {
	public static String route = "Ze.l";
}
