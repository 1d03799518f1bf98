package domain

import com.soldania.core.navigation.deeplink.DeepLink

/**
 * Picks where a deep link really leads for the current user (sign-in, verification, onboarding, or
 * the link itself).
 */
interface DeepLinkRedirect {
    operator fun invoke(deepLink: DeepLink.Builder): DeepLink.Builder
}
