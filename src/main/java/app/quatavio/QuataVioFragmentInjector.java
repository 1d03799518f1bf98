package app.quatavio;

import androidx.lifecycle.ViewModelProvider;

import app.jalvinex.helper.ValueProvider;
import app.features.AppFeaturesProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.quatavio.QuataVioFragment;

public abstract class QuataVioFragmentInjector {
	/**
	 * Direct field writes, so every target field must stay public on the fragment.
	 */
	public static void injectJobProvider(QuataVioFragment instance, ValueProvider jobProvider) {
		instance.jobProvider = jobProvider;
	}
	public static void injectNavigator(QuataVioFragment instance, NavigationStream navigator) {
		instance.navigationStream = navigator;
	}
	/**
	 * The AppFeaturesProvider is stored in the field named tracker.
	 */
	public static void injectTracker(QuataVioFragment instance, AppFeaturesProvider tracker) {
		instance.tracker = tracker;
	}
	/**
	 * The fragment's view models are created with this factory.
	 */
	public static void injectViewModelFactory(QuataVioFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
