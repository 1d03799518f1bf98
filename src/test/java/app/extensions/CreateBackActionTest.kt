/*
 * Checks the back action that createBackAction builds on a NavigationStream: while the given
 * OnBackPressedCallback is enabled the action calls it, and once it is disabled the action posts
 * NavigationEvent.back() to the stream instead. The stream here records posted events and never
 * emits any.
 */
package app.extensions

import androidx.activity.OnBackPressedCallback
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class CreateBackActionTest {

    private val posted = mutableListOf<NavigationEvent>()
    private val stream = object : NavigationStream {
        override val events: Observable<NavigationEvent> = Observable.never()
        override fun postEvent(event: NavigationEvent) { posted += event }
    }

    @Test
    fun enabledHandlerTakesTheBackInsteadOfTheStream() {
        var handled = 0
        // Created enabled, so the first call goes to this handler.
        val handler = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { handled++ }
        }
        val action = stream.createBackAction(handler)

        action()
        handler.isEnabled = false
        action()

        assertEquals(1, handled)
        // The first call reached the handler only; the second, after disabling, posted exactly one
        // back event.
        assertEquals(listOf(NavigationEvent.back()), posted)
    }
}
