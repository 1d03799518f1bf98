package app.autocomplete

import app.ids2.AutocompleteDestination
import app.ids2.ViewIds
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.autocomplete.AutocompleteFlowData

/**
 * Navigator that opens the Autocomplete flow.
 */
class AutocompleteNavigator(
    private val navigationStream: NavigationStream
) {
    /**
     * Opens the Autocomplete in the overlay view.
     *
     * @param configKey Key for the configuration to use
     * @param flowData Optional extra data to pass through the flow
     */
    fun openAutocomplete(configKey: String, flowData: AutocompleteFlowData? = null) {
        // A null flowData is passed into the destination unchanged.
        val destination = AutocompleteDestination(configKey, flowData)
        // The event targets the overlay view id and carries the built destination.
        val event = NavigationEvent.navGraph(
            ViewIds.viewOverlay,
            destination.build()
        )
        navigationStream.postEvent(event)
    }
}
