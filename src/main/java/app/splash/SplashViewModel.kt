package app.splash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import domain.DeepLinkRedirect
import javax.inject.Inject

/**
 * Routes the app from its launcher: the link forwarded to the splash screen ("forwardedDeepLink",
 * see DeepLinkFactory's splash link), else the feed, goes through [DeepLinkRedirect], which sends a
 * signed-out user to sign-in and a worker who has not finished onboarding to onboarding.
 */
class SplashViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val deepLinkRedirect: DeepLinkRedirect,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
) : ViewModel() {

    fun start() {
        val link = savedStateHandle.get<DeepLink>("forwardedDeepLink")
            ?.let { DeepLink.builderFrom(it) }
            ?: deepLinkFactory.newFeedDeepLink()
        navigationStream.postDeepLinkRequest(deepLinkRedirect(link))
    }
}
