/*
 * Pops the back stack for a Back event, first through the NavController found at
 * NavigationResourceIds.resourceId. If that lookup or pop throws, it pops through the activity's
 * fragment manager instead. When nothing was popped, the event's fallback goes to the handler
 * obtained from the provider; without a fallback, finishIfNotPopped decides whether the activity
 * finishes.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

import javax.inject.Provider as ValueProvider
import app.navigation3.NavigationResourceIds

import com.soldania.core.navigation.NavigationEvent

class BackHandler(private val navigator: ValueProvider<NavigationHandler>) : NavigationHandler {

      override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
            navigateBack(
                  activity,
                  event as NavigationEvent.Back
            )
      }

      fun navigateBack(activity: AppCompatActivity, event: NavigationEvent.Back) {
            val popped = try {
                  val navController = activity.findNavController(NavigationResourceIds.resourceId)
                  // A resId of 0 means no target, so only the top entry is popped. Otherwise
                  // entries down to resId are popped, and resId itself is popped only when
                  // inclusive is set.
                  if (event.resId != 0)
                        navController.popBackStack(event.resId, event.inclusive)
                  else
                        navController.popBackStack()
            } catch (cause: Exception) {
                  // Any exception on the controller path lands here, and popBackStackImmediate's
                  // boolean becomes popped.
                  activity.supportFragmentManager.popBackStackImmediate()
            }
            if (!popped) {
                  // fallback wins over finishIfNotPopped; with neither set, an unpopped Back does
                  // nothing.
                  if (event.fallback != null) {
                        navigator.get().onNavigate(activity, event.fallback!!)
                  } else if (event.finishIfNotPopped) {
                        activity.finish()
                  }
            }
      }
}
