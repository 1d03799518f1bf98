/*
 * Navigates to the destination id carried by a NavGraphDestination event. The event's args,
 * navOptions and navigatorExtras go unchanged to the NavController of the host at
 * NavigationResourceIds.resourceId. Both branches make the same navigate call, so they differ only
 * in how the controller is obtained.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import app.navigation3.NavigationResourceIds

import com.soldania.core.navigation.NavigationEvent

class NavGraphHandler : NavigationHandler {

        override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
            navigateToGraph(
                  activity,
                  event as NavigationEvent.NavGraphDestination
            )
        }

        fun navigateToGraph(activity: AppCompatActivity, event: NavigationEvent.NavGraphDestination) {
            val navHostFragment = activity.supportFragmentManager
                  .findFragmentById(NavigationResourceIds.resourceId)

            // The controller is taken straight from a NavHostFragment when one sits at that id.
            if (navHostFragment is NavHostFragment) {
                  navHostFragment.navController.navigate(
                        event.resId,
                        event.args,
                        event.navOptions,
                        event.navigatorExtras
                  )
            } else {
                  // This branch is reached when findFragmentById returns null or a fragment of
                  // another type. The controller is then looked up from the view with that id, and
                  // the lookup throws if no controller is set there.
                  val navController = activity.findNavController(NavigationResourceIds.resourceId)
                  navController.navigate(
                        event.resId,
                        event.args,
                        event.navOptions,
                        event.navigatorExtras
                  )
            }
      }
}
