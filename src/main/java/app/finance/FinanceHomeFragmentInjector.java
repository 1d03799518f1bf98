/*
 * Static setters that assign a DocCaptureResultListener and a NavigationStream directly to a
 * FinanceHomeFragment's fields; each is independent, so they can run in any order.
 */
package app.finance;

import app.melnenor.DocCaptureResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.finance.home.FinanceHomeFragment;

public abstract class FinanceHomeFragmentInjector {
	public static void injectCoordinator(FinanceHomeFragment instance, DocCaptureResultListener coordinator) {
		instance.docCaptureResultHelper = coordinator;
	}
	public static void injectNavigator(FinanceHomeFragment instance, NavigationStream navigator) {
		instance.navigationStream = navigator;
	}
}
