package app.navigation.menu

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.ui.NavigationUI
import timber.log.Timber

/**
 * Handles menu item selection with support for re-selection by popping to the graph's start destination.
 *
 * If the [item] corresponds to the [selectedItemResId] (indicating re-selection),
 * it attempts to pop the back stack within the associated navigation graph to its start destination.
 * Otherwise, it defers to the standard `NavigationUI.onNavDestinationSelected`.
 *
 * @receiver The NavController managing the navigation graph.
 * @param item The MenuItem that was selected.
 * @param selectedItemResId The resource ID of the currently selected menu item, used to detect re-selection.
 *                          Note: This assumes the MenuItem ID and the corresponding NavGraph ID might be the same.
 * @return `true` if the item selection was handled (either re-selection logic or standard navigation), `false` otherwise.
 */
fun NavController.handleMenuItemSelected(
    item: MenuItem, selectedItemResId: Int
): Boolean {
    // Check for re-selection based on item ID matching the selected ID
    if (item.itemId == selectedItemResId) {
        // Any exception from the lookup or the pops is logged and swallowed, so re-selection never
        // throws to the caller.
        try {
            // Assume item.itemId corresponds to the ID of a Navigation Graph
            val graph = this.graph.findNode(item.itemId)
            // Make sure it IS indeed a NavGraph before proceeding
            if (graph !is NavGraph) {
                // The item matches but is not a graph: it counts as handled, and no navigation or
                // NavigationUI call follows.
                return true
            }
            // This is the ID of the NavGraph itself
            val graphId = item.itemId

            // This is the ID where pop should land
            val startDestId = graph.startDestinationId
            // Get the main graph's default start ID (for fallback)
            val rootStartDestId = this.graph.startDestinationId

            // Check if we are already at the start destination OR if pop fails
            if (       /* Already at start */(currentDestination?.id == startDestId || startDestId == 0) // Handle uninitialized start
            ) {
                // A start id of 0 is treated as unset, so no pop is tried.
                Timber.d("Already at the start destination of graph ${item.title}. Doing nothing.")
            } else if (!popBackStack(startDestId, false)) {
                // Pop back stack to the graph's start destination.
                Timber.w("Could not pop to startDestination $startDestId for graph $graphId.")
                // The root fallback applies only when the reselected item is the root graph itself
                // and the root has a start destination.
                if (graphId == this.graph.id && rootStartDestId != 0) {
                    // Fallback to root start destination if popping graph's start fails for the root graph.
                    if (currentDestination?.id != rootStartDestId) { // Avoid popping if already at root start
                        // The result of this second pop is ignored. If it also fails, the back
                        // stack stays as it is.
                        popBackStack(rootStartDestId, false)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "IAE: Could not pop back stack for reselected item ${item.title}")
        } catch (e: Exception) {
            Timber.e(e, "Error during popBackStack logic for reselected item ${item.title}")
        }
        // Returned even when popping failed or threw.
        return true // Handled re-selection
    }
    // Handle regular navigation for non-re-selected items
    return NavigationUI.onNavDestinationSelected(item, this)
}
