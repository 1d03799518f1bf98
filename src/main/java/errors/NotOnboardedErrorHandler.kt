/*
 * Reacts to server error code 3000 by resetting the onboarding flags in preferences and posting an
 * onboarding deep link that clears the task and starts a new one. It then returns an empty
 * Observable. Every other throwable, including one with no server exception, returns null.
 */
package errors

import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import app.network.error.findServerException
import logging.Logger2
import prefs.store.edit
import rx.extensions.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

class NotOnboardedErrorHandler(
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val commonAppPreferences: CommonAppPreferences
) : ErrorHandler {
    override fun handle(throwable: Throwable): ObservableSource<*>? {
        val serverException = throwable.findServerException()
        // A null serverException makes this comparison false, so errors that are not server errors
        // fall through.
        if (serverException?.code == 3000) {
            Logger2.log("Not onboarded")
            commonAppPreferences.edit {
                isOnBoarded = false
                onBoardingProgress = 0
            }

            val deepLink = deepLinkFactory.newOnBoardingDeepLink()
            deepLink.clearTask = true
            deepLink.newTask = true
            navigationStream.postDeepLinkRequest(deepLink)

            // An empty Observable completes without emitting any items.
            return Observable.empty<Any>()
        }
        return null
    }

}
