/*
 * Shows the bottom navigation bar only on destinations that match one of its menu entries, and on
 * each such tab destination posts a TabRootDisplay action to the injected event relay so listeners
 * can react to a tab root appearing.
 */
package home

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.jalvevex.events.EventRelay
import app.extensions.matchesMenuSelection
import app.navigation2.NavigationAction

class BottomNavListener(
    private val bottomNavigationView: BottomNavigationView, private val uiEventStream: EventRelay
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        val isTabDestination = destination.matchesMenuSelection(bottomNavigationView)
        // GONE rather than INVISIBLE, so the bar gives up its layout space on screens that are not
        // tabs.
        bottomNavigationView.visibility = if (isTabDestination) View.VISIBLE else View.GONE
        if (isTabDestination) {
            uiEventStream.post(NavigationAction.TabRootDisplay)
        }
    }
}
