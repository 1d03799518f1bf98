/*
 * Holds one mutable public static string, route, equal to FinanceRoutes.route.
 */
package app.finance;

public abstract class FinanceTags {
	public static String route = "Zg.p";
}
