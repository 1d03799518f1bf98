/*
 * Holds a mutable static route key, equal to OnBoardingAliases.routeAlias.
 */
package app.onboarding4;

public abstract class OnBoardingRoutes {
	public static String routeKey = "Ik.f";
}
