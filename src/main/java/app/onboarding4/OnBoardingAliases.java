/*
 * Holds a mutable static route alias, equal to OnBoardingRoutes.routeKey.
 */
package app.onboarding4;

public abstract class OnBoardingAliases {
	public static String routeAlias = "Ik.f";
}
