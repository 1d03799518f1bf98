/*
 * Static setters assign a ValueProvider, a NavigationStream, an AppFeaturesProvider and a
 * ViewModelProvider.Factory directly into a JobTitleFragment's fields, with the navigator
 * parameter landing in navigationStream. Each is a plain assignment, so calling one twice
 * overwrites the earlier value.
 */
package app.quatavio;

import androidx.lifecycle.ViewModelProvider;

import app.jalvinex.helper.ValueProvider;
import app.features.AppFeaturesProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.quatavio.JobTitleFragment;

public abstract class JobTitleFragmentInjector {
	public static void injectJobProvider(JobTitleFragment instance, ValueProvider jobProvider) {
		instance.jobProvider = jobProvider;
	}
	public static void injectNavigator(JobTitleFragment instance, NavigationStream navigator) {
		instance.navigationStream = navigator;
	}
	public static void injectTracker(JobTitleFragment instance, AppFeaturesProvider tracker) {
		instance.tracker = tracker;
	}
	public static void injectViewModelFactory(JobTitleFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
