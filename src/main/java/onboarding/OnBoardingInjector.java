/*
 * Declares the one injection method that fills an OnBoardingActivity's dependency fields.
 */
package onboarding;

import com.soldania.feature.onboarding.OnBoardingActivity;

public interface OnBoardingInjector {

    public void inject(OnBoardingActivity activity);
}
