/*
 * Sets three dependencies on a ContractTreeFragment by direct assignment to its public fields: a
 * ValueProvider into adapterLazy, a ContractService into
 * contractSignTransitionNavEventInterceptor, and a NavigationStream into navigationStream. The
 * setters are independent, so they may run in any order, and each overwrites its field, null
 * included.
 */
package app.contract.tree;

import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.contract.tree.ContractTreeFragment;

import contract.ContractService;

public abstract class ContractTreeFieldSetter {

    public static void setTreeProvider(ContractTreeFragment contractTreeFragment,
                                       ValueProvider contractCurrentTreeProvider) {
        contractTreeFragment.adapterLazy = contractCurrentTreeProvider;
    }

    public static void setContractService(ContractTreeFragment contractTreeFragment,
                                          ContractService contractSignTransitionNavEventInterceptor) {
        contractTreeFragment.contractSignTransitionNavEventInterceptor = contractSignTransitionNavEventInterceptor;
    }

    public static void setNavigator(ContractTreeFragment contractTreeFragment,
                                    NavigationStream navigationStream) {
        contractTreeFragment.navigationStream = navigationStream;
    }
}
