/*
 * Holds one mutable public static string, route, equal to FinanceTags.route.
 */
package app.finance;

public abstract class FinanceRoutes {
	public static String route = "Zg.p";
}
