/*
 * Callback interface with three notifications: a cell action, three string contract fields, and a
 * new index.
 */
package app.contract.navigation;

import com.soldania.core.data.model.contract.history.ContractHistoryCellAction;

public interface ContractHistoryListener {

    void onCellAction(ContractHistoryCellAction action);

    void onContractInfo(String inspectionDate, String expirationDate, String permanent);

    void onIndexChanged(int index);
}
