/*
 * Static setters that each assign one injected field of a SecurityTrainingCorrectionFragment: the
 * event relay, the navigation stream and the view-model factory. They only assign, so each must
 * run before the fragment reads that field.
 */
package app.training;

import androidx.lifecycle.ViewModelProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.mission.secutraining.correction.SecurityTrainingCorrectionFragment;

import app.jalvevex.events.EventRelay;

public abstract class SecurityTrainingCorrectionFragmentInjector {
	/**
	 * The coordinator argument is stored in the fragment's eventRelay field.
	 */
	public static void injectCoordinator(SecurityTrainingCorrectionFragment instance, EventRelay coordinator) {
		instance.eventRelay = coordinator;
	}
	public static void injectNavigator(SecurityTrainingCorrectionFragment instance, NavigationStream navigator) {
		instance.navigationStream = navigator;
	}
	public static void injectViewModelFactory(SecurityTrainingCorrectionFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
