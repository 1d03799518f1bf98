/*
 * Declares one operation, injectContractTreeFragment, receiving the ContractTreeFragment to
 * populate.
 */
package app.contract.tree;

import com.soldania.feature.contract.tree.ContractTreeFragment;

public interface ContractTreeInjector {

    void injectContractTreeFragment(ContractTreeFragment contractTreeFragment);
}
