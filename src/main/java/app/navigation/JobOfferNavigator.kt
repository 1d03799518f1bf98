/*
 * Opens the job offer screen by posting a nav-graph event for MissionDimens.destination to the
 * injected navigation stream.
 */
package app.navigation

import app.instruction.nav.MissionDimens
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

class JobOfferNavigator(
    private val navigationStream: NavigationStream
) : Navigator {

    override fun openJobOffer() {
        NavigationEvent.navGraph(MissionDimens.destination, clearBackStack = false)
            .run(navigationStream::postEvent)
    }

}
