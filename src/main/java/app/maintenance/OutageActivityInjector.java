/*
 * Static setter that places a NavigationLifecycleOwner into an OutageActivity's navigator field,
 * with no checks.
 */
package app.maintenance;

import app.navigation3.NavigationLifecycleOwner;

import com.soldania.feature.status.OutageActivity;

public abstract class OutageActivityInjector {
	public static void injectNavigator(OutageActivity instance, NavigationLifecycleOwner navigator) {
		instance.navigator = navigator;
	}
}
