package navigationutils

import androidx.navigation.NavController

/**
 * True when the current destination is the start destination of the graph that holds it (the
 * root graph when the destination has no parent).
 */
fun isAtStartDestination(navController: NavController): Boolean {
    val current = navController.currentDestination ?: return false
    val graph = current.parent ?: navController.graph
    return current.id == graph.startDestinationId
}
