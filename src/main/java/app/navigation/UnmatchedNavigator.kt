package app.navigation

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigator of the destinations that stand for no screen: navigating to one adds nothing to the
 * back stack, and their ids never select a menu item (see matchesMenuSelection).
 */
@Navigator.Name("unmatched")
class UnmatchedNavigator : Navigator<UnmatchedNavigator.Destination>() {

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)

    override fun createDestination(): Destination = Destination(this)

    @Suppress("OVERRIDE_DEPRECATION")
    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? = null

    @Suppress("OVERRIDE_DEPRECATION")
    override fun popBackStack(): Boolean = false
}
