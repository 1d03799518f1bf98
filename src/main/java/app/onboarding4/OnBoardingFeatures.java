/*
 * Reports onboarding as enabled; isEnabled always returns true.
 */
package app.onboarding4;

public abstract class OnBoardingFeatures {
	public static boolean isEnabled() {
		return true;
	}
}
