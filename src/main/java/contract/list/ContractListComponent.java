package contract.list;

import com.soldania.feature.contract.list.ContractListFragment;

/**
 * Declares the single injection target, ContractListFragment.
 */
public interface ContractListComponent {

  void injectContractListFragment(ContractListFragment contractListFragment);
}
