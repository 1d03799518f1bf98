/*
 * Holds one mutable public static string, route, equal to ContactMessageTags.route.
 */
package app.contact2;

public abstract class ContactMessageRoutes {
	public static String route = "Ze.l";
}
