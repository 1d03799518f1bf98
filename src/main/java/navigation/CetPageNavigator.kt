/*
 * Posts a navigation event to the CET confirmation destination on the navigation stream.
 */
package navigation

import app.cet.ui.CetDestination
import cet.withdraw.CetWithdrawRequestFragmentArgs
import com.soldania.core.data.model.finance.cet.CetPageConfirmation
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

class CetPageNavigator(private val navigationStream: NavigationStream) : CetConfirmationSink {

    override fun sendConfirmation(cetPageConfirmation: CetPageConfirmation) {
        // The confirmation is packed into the withdraw request fragment's argument bundle, which
        // the destination reads back.
        NavigationEvent.navGraph(
            CetDestination.CONFIRMATION,
            CetWithdrawRequestFragmentArgs(cetPageConfirmation).toBundle()
        ).let { navigationStream.postEvent(it) }
    }
}
