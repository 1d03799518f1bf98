package app.referral2;

import com.soldania.feature.auth.referral.AuthReferralFragment;

/**
 * 依赖注入接口.
 */
public interface AuthReferralInjector {

    /**
     * 注入依赖
     *
     * @param fragment Fragment
     */
    public void inject(AuthReferralFragment fragment);
}
