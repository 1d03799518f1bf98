/*
 * Single-method contract for filling in an OutageActivity instance's members.
 */
package app.maintenance;

import com.soldania.feature.status.OutageActivity;

public interface OutageActivityMembersInjector {
	void inject(OutageActivity instance);
}
