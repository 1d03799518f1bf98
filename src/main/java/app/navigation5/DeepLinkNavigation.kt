package app.navigation5

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigates a [NavController] to the destination of a deep link [Uri] with extra arguments, which
 * NavController.navigate(Uri) cannot carry: the arguments parsed from the link are merged with
 * [args] (whose keys win) and handed to the matched destination.
 */
object DeepLinkNavigation {

    /**
     * Throws IllegalArgumentException when no destination of the graph matches the link, as
     * NavController.navigate(Uri) does.
     */
    fun navigate(controller: NavController, uri: Uri, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        val match = controller.graph.matchDeepLink(request)
            ?: throw IllegalArgumentException("Navigation destination that matches $uri cannot be found in the navigation graph ${controller.graph}")
        val merged = Bundle()
        match.matchingArgs?.let { merged.putAll(it) }
        args?.let { merged.putAll(it) }
        try {
            controller.navigate(match.destination.id, merged, navOptions, navigatorExtras)
        } catch (e: IllegalArgumentException) {
            // By its id, a destination nested in another graph than the current destination's is
            // out of reach; NavController's own deep-link navigation reaches it, without extra arguments.
            if (args != null && !args.isEmpty) throw e
            controller.navigate(request, navOptions, navigatorExtras)
        }
    }
}
