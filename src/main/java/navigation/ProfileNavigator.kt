package navigation

import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import javax.inject.Inject

/**
 * Opens the profile screens that the profile home reaches without a link of its own in the
 * deep-link factory's profile shortcuts.
 */
class ProfileNavigator @Inject constructor(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
) {
    /** The work preferences hub (`profile/preferences`). */
    fun openPreferences() {
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildQueryDetail())
    }

    /** The health and safety page (`profile/health`). */
    fun openHealthSecurity() {
        navigationStream.postDeepLinkRequest(DeepLink.builder {
            path = "profile"
            pathSegments.add("health")
        })
    }
}
