package app.finance;

import app.melnenor.MireLiaResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.finance.home.FinanceHomeFragment;

public abstract class FinanceHomeFragmentInjector {
	/**
	 * The listener is stored in the fragment's mireLiaResultHelper field.
	 */
	public static void injectCoordinator(FinanceHomeFragment instance, MireLiaResultListener coordinator) {
		instance.mireLiaResultHelper = coordinator;
	}
	/**
	 * Direct field write, so navigationStream must stay public.
	 */
	public static void injectNavigator(FinanceHomeFragment instance, NavigationStream navigator) {
		instance.navigationStream = navigator;
	}
}
