package app.navigation5

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions

import app.navigation3.NavigationResourceIds

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.deeplink.DeepLink

import format.LoggedMapper

import timber.log.Timber

class DeepLinkHandler(
      private val deepLinkIntentFactory: LoggedMapper<DeepLink, Intent>,
) : NavigationHandler {

      override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
            handleDeepLink(
                  activity,
                  event as NavigationEvent.DeepLinkDestination
            )
      }

      fun handleDeepLink(activity: AppCompatActivity, event: NavigationEvent.DeepLinkDestination) {
            try {
                  launchDeepLink(activity, event.deepLink)
            } catch (cause: Exception) {
                  // The exception is logged and then rethrown, so the caller still sees it.
                  Timber.e(cause, "Failed to execute deeplink")
                  throw cause
            }
      }

      /**
       * Finds the NavController associated with the host fragment.
       * Prefers getting the NavController directly from NavHostFragment if it's found.
       */
      private fun findNavController(activity: AppCompatActivity): NavController {
            // A fragment of another type gives null here, so the lookup by view id is used
            // instead.
            val navHostFragment = activity.supportFragmentManager
                  .findFragmentById(NavigationResourceIds.resourceId) as? NavHostFragment
            return navHostFragment?.navController ?: activity.findNavController(NavigationResourceIds.resourceId)
      }

      /**
       * Creates NavOptions that pop up to the innermost nested graph.
       */
      private fun buildPopUpOptions(controller: NavController): NavOptions {
            return navOptions { applyPopUpOptions(controller, this) }
      }

      private fun applyPopUpOptions(controller: NavController, optionsBuilder: NavOptionsBuilder): Unit {
            // This uses the id of the innermost graph reached through start destinations, not the
            // root graph's id.
            val actualGraph = resolveNestedGraph(controller.graph)
            optionsBuilder.popUpTo(actualGraph.id) {
                  configurePopUpToNoSave(this)
            }
      }

      private fun configurePopUpToNoSave(popUpTo: PopUpToBuilder): Unit {
            popUpTo.inclusive = false
            popUpTo.saveState = false
      }

      /**
       * Creates NavOptions that pop up to the destination found from the root graph.
       */
      private fun buildSingleTopOptions(controller: NavController): NavOptions {
            return navOptions { applySingleTopOptions(controller, this) }
      }

      private fun applySingleTopOptions(controller: NavController, optionsBuilder: NavOptionsBuilder): Unit {
            optionsBuilder.launchSingleTop = true
            // The id here comes from NavGraph.findStartDestination on the root graph, unlike the nested walk used
            // by buildPopUpOptions.
            val actualGraphId = controller.graph.findStartDestination().id
            optionsBuilder.popUpTo(actualGraphId) { 
                  configurePopUpTo(this)
            }
      }   

      private fun configurePopUpTo(popUpTo: PopUpToBuilder) : Unit{
            popUpTo.inclusive = false
      }

      // Follows nested graphs through their start destinations down to the innermost graph.
      private fun resolveNestedGraph(graph: NavGraph): NavGraph {
            // actual is always the last NavGraph seen. Example: a root whose start is graph A,
            // which starts at a fragment, returns A.
            var actual: NavGraph = graph
            var nestedGraph: NavDestination? = graph
            while (nestedGraph is NavGraph) {
                  actual = nestedGraph
                  val startId = nestedGraph.startDestinationId
                  // A start id of 0 ends the walk at the current graph.
                  nestedGraph = if (startId != 0) {
                        try {
                              actual.findNode(startId)
                        } catch (cause: IllegalArgumentException) {
                              null
                        }
                  } else {
                        null
                  }
            }
            return actual
      }

      /**
       * Navigates to the deep link through the NavController, falling back to starting
       * an activity for result when that fails.
       */
      private fun launchDeepLink(activity: AppCompatActivity, link: DeepLink) {
 
            val requestCode = link.config.requestCode

            try {
                  val uri = Uri.parse(link.url)
                  val controller = findNavController(activity)
                  // The URI is written into the activity's intent before navigating, so it stays
                  // there even if navigation fails.
                  activity.intent?.data = uri

                  // The bottom bar's pop to the start wins over the single top pop. Otherwise the link's
                  // own navigatorOptions apply.
                  val options = when {
                        link.config.needToHandleClickBackOnBottomNavBar -> buildPopUpOptions(controller)
                        link.config.needToHandleCorrectBackOnGraph -> buildSingleTopOptions(controller)
                        else -> link.navigatorOptions
                  }

                  DeepLinkNavigation.navigate(
                        controller,
                        uri,
                        link.extras,
                        options,
                        link.navigatorExtras
                  )
             } catch (e: Exception) {
                  // Any exception above falls back to an intent built by deepLinkIntentFactory,
                  // with the same requestCode.
                  val intent = deepLinkIntentFactory(link)

                  if (link.options != null)
                        activity.startActivityForResult(intent, requestCode, link.options)
                  else
                        activity.startActivityForResult(intent, requestCode)

                  // shouldFinishActivity is checked only on this fallback path, after the activity has
                  // been started.
                  if (link.config.shouldFinishActivity) {
                        activity.finish()
                  } 
            }
      }
}
