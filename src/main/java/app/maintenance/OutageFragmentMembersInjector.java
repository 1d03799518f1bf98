/*
 * Single-method contract for filling in an OutageFragment instance's members.
 */
package app.maintenance;

import com.soldania.feature.status.OutageFragment;

public interface OutageFragmentMembersInjector {
	void inject(OutageFragment instance);
}
