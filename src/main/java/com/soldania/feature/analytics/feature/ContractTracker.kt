/*
 * Declares the contract analytics calls for the home, tree-view and history pages, tab selection
 * and contract actions. Its enums fix the tab, action and status values.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import com.soldania.core.data.model.contract.history.ContractHistoryPage
import com.soldania.core.data.model.contract.home.ContractPage
import com.soldania.core.data.model.contract.tree.ContractTreeViewPage

interface ContractTracker {

    fun trackContractView()
    fun trackContractPage(page: ContractPage)
    fun trackTabSelect(selected: TabType)
    /**
     * action may be null while status is required. trackContractActionClick and
     * trackContractAction take the same pair, and trackContractAction adds an error flag.
     */
    fun trackContractActionView(action: ContractActionType?, status: ContractStatusType)
    fun trackContractActionClick(action: ContractActionType?, status: ContractStatusType)
    fun trackTreeViewPage(page: ContractTreeViewPage)
    fun trackHistoryPage(page: ContractHistoryPage)
    fun trackHistoryCellClick(index: Int, action: ContractHistoryCellAction)
    fun trackContractId(id: String?)
    fun trackTabContent(selected: TabType, id: String?)
    fun trackContractAction(action: ContractActionType?, status: ContractStatusType, error: Boolean)

    /**
     * This enum is distinct from MissionTracker.TabType and HomeTracker.TabType, so outside this
     * interface the name must be qualified to pick the right one.
     */
    enum class TabType {
        DATE,
        COMPANY
    }

    enum class ContractActionType {
        SIGNATURE,
        PREVIEW,
        TREE_VIEW,
    }

    enum class ContractStatusType {
        TO_SIGN,
        PROCESSING,
        SIGNED,
        ERROR,
    }
}
