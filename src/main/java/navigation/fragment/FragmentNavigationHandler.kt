package navigation.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import app.extensions.removeNullValues
import app.navigation3.NavigationEventTransformer
import com.soldania.core.navigation.NavigationEvent

/**
 * Adds shared-element extras for the host view to [NavigationEvent.NavGraphDestination]
 * events whose destination maps to a transition name.
 */
abstract class FragmentNavigationHandler : NavigationEventTransformer {

    private var hostView: View? = null

    /**
     * Sets the view used as the shared element of transformed events.
     */
    fun setHostView(hostView: View?) {
        this.hostView = hostView
    }

    /**
     * Returns null when no host view is set, the event is not a NavGraphDestination, or the
     * destination has no transition name.
     */
    override fun transform(event: NavigationEvent): NavigationEvent? {
        val view = hostView ?: return null
        if (event !is NavigationEvent.NavGraphDestination) return null
        // The host view is paired with the resolved transition name as its shared element.
        val pairUri = view to (resolveString(view, event.resId) ?: return null)
        val extra = FragmentNavigatorExtras(pairUri)
        // When the event already has args, that same bundle is prepared and passed on.
        val navArgs: Bundle = event.args ?: Bundle()
        navArgs.removeNullValues()
        return event.copy(args = navArgs, navigatorExtras = extra)
    }

    /**
     * Returns the string resource holding the transition name for the destination,
     * or null if the destination has none.
     */
    abstract fun getResourceId(resId: Int): Int?

    protected open fun resolveString(view: View, resId: Int): String? {
        val stringRes = getResourceId(resId) ?: return null
        return view.resources.getString(stringRes)
    }
}
