/*
 * Declares one callback that takes an OnBoardingRedirectFragment as its target.
 */
package app.onboarding4;

import com.soldania.feature.onboarding.redirect.OnBoardingRedirectFragment;

public interface OnBoardingRedirectListener {
	void onRedirect(OnBoardingRedirectFragment target);
}
