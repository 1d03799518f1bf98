package app.quatavio;

import com.soldania.feature.workercv.quatavio.JobTitleFragment;

public interface JobTitleMembersInjector {
	/**
	 * Single entry point that fills the injected fields of a JobTitleFragment.
	 */
	void inject(JobTitleFragment instance);
}
