/*
 * One-method interface that accepts a ContractSignFragment and returns nothing.
 */
package app.contract.inject;

import com.soldania.feature.contract.sign.ContractSignFragment;

public interface ContractSignInjector {
    void injectContractSign(ContractSignFragment contractsignfragment);
}
