package app.contract

import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.soldania.core.navigation.NavigationEvent
import contract.navigation.Destination
import javax.inject.Inject

/**
 * Intercepts the navigation to the contract signature: the tapped card's view ([hostView]) becomes
 * the shared element of that navigation. Other events are not taken (null).
 */
class ContractService @Inject constructor() {
    var hostView: View? = null

    fun transform(event: NavigationEvent): NavigationEvent? {
        val view = hostView ?: return null
        if (event !is NavigationEvent.NavGraphDestination || event.resId != Destination.CONTRACT_SIGN) return null
        val name = ViewCompat.getTransitionName(view) ?: SHARED_ELEMENT.also { ViewCompat.setTransitionName(view, it) }
        return event.copy(navigatorExtras = FragmentNavigatorExtras(view to name))
    }

    private companion object {
        const val SHARED_ELEMENT = "contract_sign"
    }
}
