/*
 * Declares the single hook that fills in a ContractHomeFragment's dependencies.
 */
package app.contract.di;

import com.soldania.feature.contract.home.ContractHomeFragment;

public interface ContractHomeComponent {
  void inject(ContractHomeFragment paramContractHomeFragment);

}
