/*
 * Shares text with other apps. On subscription it builds an ACTION_SEND plain-text intent that
 * carries the text, wraps it in an action and posts it to the navigation stream, then emits Unit.
 */
package app.flows

import android.content.Intent
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import domain.ShareText
import io.reactivex.rxjava3.core.Observable

class ShareTextUseCase(
    private val navigationStream: NavigationStream
) : ShareText {

    override fun invoke(text: String): Observable<Unit> {
        // Each subscription posts a new share event.
        return Observable.fromCallable {
            navigateShare(text)
        }
    }

    private fun navigateShare(text: String): Unit {
        val action = Action.build {
            createIntent(text, this)
        }
        val event = NavigationEvent.action(action)
        navigationStream.postEvent(event)
        return Unit
    }

    private fun createIntent(text: String, builder: Action.Builder): Unit {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // Receivers of ACTION_SEND read the text from EXTRA_TEXT under this type; an empty
            // string is sent as is.
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        builder.intent = intent
        return Unit
    }
}
