/*
 * Expands a DestinationList event into its entries and routes each entry through the injected
 * handler, in iteration order.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Provider as ValueProvider

import com.soldania.core.navigation.NavigationEvent

class DestinationListHandler(
    private val navigator: ValueProvider<NavigationHandler>,
) : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        handleDestinations(
            activity,
            event as NavigationEvent.DestinationList
        )
    }

    fun handleDestinations(activity: AppCompatActivity, event: NavigationEvent.DestinationList) {
        // The provider is asked for a handler again for every entry. An empty list therefore does
        // nothing and never calls get.
        event.forEach { destination ->
            navigator.get().onNavigate(activity, destination)
        }
    }
}
