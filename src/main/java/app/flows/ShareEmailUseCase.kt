/*
 * On subscription, builds an action whose intent opens the device's email app and posts it to the
 * navigation stream, then emits Unit. createIntent configures the builder passed in by
 * Action.build, and launchEmailApp wraps the result in a NavigationEvent.
 */
package app.flows

import android.content.Intent
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import domain.ShareEmail
import io.reactivex.rxjava3.core.Observable

/**
 * UseCase for opening an email app.
 *
 * Creates intent with Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL
 * and posts NavigationEvent.action(action) to NavigationStream.
 */
class ShareEmailUseCase(
    private val navigationStream: NavigationStream
) : ShareEmail{

    override fun invoke(param: Unit): Observable<Unit> {
        // Nothing is posted until subscription, and every new subscription posts another event.
        return Observable.fromCallable {
            launchEmailApp()
        }
    }

    private fun launchEmailApp(): Unit {
        val action = Action.build {
            createIntent(this)
        }
        val event = NavigationEvent.action(action)
        navigationStream.postEvent(event)
        return Unit
    }

    private fun createIntent(builder: Action.Builder): Unit {

        val emailIntent = Intent().apply {
            action = Intent.ACTION_MAIN
            // ACTION_MAIN with this category launches the email app itself; no recipient, subject
            // or body is set.
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }

        builder.intent = emailIntent
        return Unit
    }

}
