/*
 * Injector for ContractHistoryFragment; FragmentEntryPoints inherits it, so the fragment component
 * provides it.
 */
package app.contracthistory;

import com.soldania.feature.contract.history.ContractHistoryFragment;

public interface ContractHistoryInjector {

  void injectContractHistoryFragment(ContractHistoryFragment fragment);

}
