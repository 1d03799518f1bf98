package app.referral;

import com.soldania.feature.profile.referral.ProfileReferralFragment;

/**
 * Fills the injected fields of a ProfileReferralFragment.
 */
public interface ProfileReferralInjector {
  void inject(ProfileReferralFragment fragment);
}
