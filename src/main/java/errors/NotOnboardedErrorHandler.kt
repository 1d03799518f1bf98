package errors

import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import exceptions.findServerException
import logging.Logger2
import preferences.edit
import rx.extensions.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Reacts only to server error code 3000 and returns null for every other throwable, including one
 * with no server exception.
 */
class NotOnboardedErrorHandler(
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val commonAppPreferences: CommonAppPreferences
) : ErrorHandler {
    override fun handle(throwable: Throwable): ObservableSource<*>? {
        val serverException = throwable.findServerException()
        if (serverException?.code == 3000) {
            Logger2.log("Not onboarded")
            // The onboarding flags are reset before the deep link is posted, so onboarding
            // restarts with onboarded false and progress 0.
            commonAppPreferences.edit {
                setOnBoarded(false)
                setOnBoardingProgress(0)
            }

            val deepLink = deepLinkFactory.newOnBoardingDeepLink()
            // Both task flags are set on the onboarding deep link before it is posted.
            deepLink.setClearTask(true)
            deepLink.setNewTask(true)
            navigationStream.postDeepLink(deepLink)

            return Observable.empty()
        }
        return null
    }

}
