/*
 * Turns contract history callbacks into navigation graph events. Each of the three handlers picks
 * a fixed Destination, packs its inputs into that screen's args bundle and posts a NavigationEvent
 * on the shared stream. They keep no state of their own, so they can be called in any order.
 */
package app.contract.navigation

import app.contract.inject.ContractSignFragmentArgs
import app.contract.tree.ContractTreeFragmentArgs
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import contract.list.ContractListFragmentArgs
import contract.navigation.Destination

class ContractNavigator(private val navigationStream: NavigationStream) : ContractHistoryListener {
    /**
     * The index reaches the tree screen unchanged; no bounds check happens here.
     */
    override fun onIndexChanged(index: Int) {
        val destination = Destination.CONTRACT_TREE
        val arguments = ContractTreeFragmentArgs(index).toBundle()

        val navEvent = NavigationEvent.navGraph(destination, arguments)
        navigationStream.postEvent(navEvent)
    }

    /**
     * The id, title and link go into the sign screen's arguments in that order, matching the
     * ContractSignFragmentArgs constructor.
     */
    override fun onContractInfo(contractId: String, contractTitle: String, signatureLink: String) {
        val destination = Destination.CONTRACT_SIGN
        val arguments = ContractSignFragmentArgs(contractId, contractTitle, signatureLink).toBundle()

        val navEvent = NavigationEvent.navGraph(destination, arguments)
        navigationStream.postEvent(navEvent)
    }

    /**
     * The whole history cell action is bundled as the list screen's argument rather than a single
     * id.
     */
    override fun onCellAction(cellAction: ContractHistoryCellAction) {
        val destination = Destination.CONTRACT_LIST
        val arguments = ContractListFragmentArgs(cellAction).toBundle()

        val navEvent = NavigationEvent.navGraph(destination, arguments)
        navigationStream.postEvent(navEvent)
    }
}
