/*
 * Static helper that writes a NavigationStream straight into the public navigationStream field of
 * an AuthReferralFragment.
 */
package app.referral2;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.auth.referral.AuthReferralFragment;

public abstract class AuthReferralBinder {

    // 注入导航信息
    public static void setNavigator(AuthReferralFragment target, NavigationStream navigationStream) {
        target.navigationStream = navigationStream;
    }
}
