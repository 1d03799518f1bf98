/*
 * Handles unauthorized server errors by posting the quick-actions deep link with a "tokenExpired"
 * boolean set to true, then returns an empty Observable. Any other throwable returns null.
 */
package errors

import android.os.Bundle
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.network.error.findServerException
import app.network.error.isUnauthorized
import logging.Logger2
import rx.extensions.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

class SessionExpiredErrorHandler(
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream
) : ErrorHandler {
    override fun handle(throwable: Throwable): ObservableSource<*>? {
        val serverException = throwable.findServerException()
        // The comparison with true is needed because the safe call makes this value nullable.
        if (serverException?.isUnauthorized == true) {
            Logger2.log("Session expired, launching logout deeplink")
            val deepLink = deepLinkFactory.buildQuickActions()
            val extras = deepLink.extras
            // With no extras present, a new Bundle holding the flag is assigned. Otherwise the
            // flag is added to the existing bundle, which keeps its other extras.
            if (extras == null) {
                val bundle = Bundle().apply {
                    putBoolean("tokenExpired", true)
                }
                deepLink.extras = bundle
            } else {
            extras.putBoolean("tokenExpired", true)
            }
            // The flag is set before posting, so the request carries it.
            navigationStream.postDeepLinkRequest(deepLink)
            return Observable.empty<Any>()
        }
        return null
    }
}
