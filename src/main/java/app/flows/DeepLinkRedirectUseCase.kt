/*
 * Chooses which deep link the app really opens, given the requested link and the current user's
 * state. Links that need authentication are routed for an authenticated user by company id, worker
 * id, verification flags and onboarding progress. An unauthenticated user is sent to one fixed
 * screen, and a flagged link is first stored with a timestamp. Links that need no authentication
 * pass through for guests, while authenticated users get the feed link.
 */
package app.flows

import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import app.repository.UserRepository
import domain.DeepLinkRedirect
import javax.inject.Inject
import javax.inject.Provider

class DeepLinkRedirectUseCase @Inject constructor(
    private val userSource: UserRepository,
    private val deepLinkFactory: DeepLinkFactory,
    private val commonAppPreferences: CommonAppPreferences,
    private val enabledFeatures: Provider<EnabledFeatures>,

    ) :  DeepLinkRedirect{

    override fun invoke(deepLink: DeepLink.Builder): DeepLink.Builder {

        val user = userSource.currentUser
        return if (deepLink.isAuthRequired) {
            if (user?.isAuthenticated == true) {
                when {
                    // A company id wins over every worker-id check below, even if the user also
                    // has a worker id.
                    user.hasCompanyId -> deepLinkFactory.buildQuickActions()
                    user.hasWorkerId -> when {
                        user.isEmailVerificationRequired -> deepLinkFactory.buildFlagList()
                        user.isPhoneVerificationRequired -> deepLinkFactory.buildZoneHome()
                        commonAppPreferences.isOnBoarded -> deepLink
                        // Example: progress 1, no referral code and referral enabled gives the
                        // profile home; progress 0 or 2, or referral disabled, falls through to
                        // onboarding.
                        commonAppPreferences.onBoardingProgress == 1 &&
                        !commonAppPreferences.hasReferralCode &&
                                enabledFeatures.get().isReferral -> deepLinkFactory.buildProfileHome()
                        else -> deepLinkFactory.newOnBoardingDeepLink()
                    }
                    else -> deepLinkFactory.buildLoginHome()
                }
            } else {
                if (deepLink.isFlagged) {
                    commonAppPreferences.setRegisteredDeeplinkWithTimestamp(deepLink.buildUrl())
                }
                deepLinkFactory.buildCvReviewList()
            }
        } else {
            if (user?.isAuthenticated == true) {
                // The feed link is fed back through this method, so the auth-required branch above
                // decides its final target.
                invoke(deepLinkFactory.newFeedDeepLink())
            } else {
                deepLink
            }
        }

    }
}
