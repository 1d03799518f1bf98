/*
 * Routes each event to the handler registered for its exact runtime class. A subclass does not
 * match its parent's entry, and an unregistered class throws IllegalStateException.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

class NavigatorDispatcher(
    private val navigatorsMap: Map<Class<*>, NavigationHandler>
) : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        navigatorsMap[event.javaClass]?.onNavigate(activity, event)
            ?: throw IllegalStateException("No navigator registered for event ${event::class.simpleName}")
    }
}
