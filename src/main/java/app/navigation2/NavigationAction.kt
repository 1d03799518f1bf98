/*
 * Declares the closed set of navigation actions; only a tab click carries data, the tapped tab's
 * type.
 */
package app.navigation2

import com.soldania.feature.analytics.feature.HomeTracker

sealed interface NavigationAction {
    data object ExecuteNavigationPolicy : NavigationAction
    data class TabClick(val type: HomeTracker.TabType) : NavigationAction
    data object TabRootDisplay : NavigationAction
}
