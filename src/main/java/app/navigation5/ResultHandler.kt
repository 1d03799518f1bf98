/*
 * Sets or clears a fragment result keyed by the event's requestKey. It acts on the child fragment
 * manager of the host fragment at NavigationResourceIds.resourceId.
 */
package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import app.navigation3.NavigationResourceIds

import com.soldania.core.navigation.NavigationEvent

class ResultHandler : NavigationHandler {

      override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
            handleResult(
                  activity,
                  event as NavigationEvent.Result
            )
      }

      fun handleResult(activity: AppCompatActivity, event: NavigationEvent.Result) {
            // If no fragment sits at that id, the event is dropped without any error.
            val navHostFragment = activity.supportFragmentManager
                  .findFragmentById(NavigationResourceIds.resourceId)
                  ?: return

            // Despite its name, this value is the host's child FragmentManager, so only listeners
            // registered there for requestKey see the result.
            val navController = navHostFragment.childFragmentManager
                  ?: return

            // A null result clears the result kept for requestKey. Otherwise setFragmentResult receives both the key and
            // the result.
            if (event.result != null) {
                  navController.setFragmentResult(
                        event.requestKey,
                        event.result!!
                  )
            } else {
                  navController.clearFragmentResult(event.requestKey)
            }
      }
}
