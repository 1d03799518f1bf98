/*
 * Turns cash advance screen requests into events posted on the shared NavigationStream, both for
 * opening the cash advance graph and for returning home.
 */
package app.cashadvance

import app.resources.NavGraphIds
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import ui.cashadvance.AskCashAdvanceFragmentArgs

class CashAdvanceNavigator(
  private val navigationStream: NavigationStream,
  private val deepLinkFactory: DeepLinkFactory,
) : CashAdvanceScreen {

  override fun showCashAdvance(cashAdvancePage: CashAdvancePage, documentsUploaded: Boolean) {
    // The first argument is an empty array when documentsUploaded is false and the one-item array
    // "RIB" when it is true.
    navigationStream.postEvent(
      NavigationEvent.navGraph(
        NavGraphIds.cashAdvance_navigation_graph,
        AskCashAdvanceFragmentArgs(
          listOfNotNull(if (documentsUploaded) "RIB" else null).toTypedArray(),
          cashAdvancePage,
        ).toBundle()
      )
    )
  }

  override fun showHome() {
    // The up event is posted before the deep link request, so the stream receives them in that
    // order.
    navigationStream.postEvent(NavigationEvent.up())
    navigationStream.postDeepLinkRequest(deepLinkFactory.buildCameraResult())
  }
}
