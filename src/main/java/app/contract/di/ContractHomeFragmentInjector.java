/*
 * Provides static setters that each store one dependency in a ContractHomeFragment field,
 * unchecked and in any order.
 */
package app.contract.di;

import app.contract.ContractService;
import app.ui.adapter.BinderListAdapter;

import javax.inject.Provider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.contract.home.ContractHomeFragment;

public abstract class ContractHomeFragmentInjector {
	 /**
	  * adapterLazy keeps the Provider itself, so no adapter exists until the fragment calls get()
	  * on it.
	  */
	 public static void injectFieldF(ContractHomeFragment param1, Provider<BinderListAdapter> param2) {
    param1.adapterLazy=(param2);
  }
   /**
    * The ContractService goes into contractSignTransitionNavEventInterceptor.
    */
   public static void injectFieldH(ContractHomeFragment param1, ContractService param2) {
    param1.contractSignTransitionNavEventInterceptor=(param2);
  }
   public static void injectFieldG(ContractHomeFragment param1,NavigationStream param2) {
    param1.navigationStream=(param2);
  }
	
}
