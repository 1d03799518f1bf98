package app.training;

import com.soldania.feature.mission.secutraining.correction.AlriDorCorrectionFragment;

public interface AlriDorCorrectionMembersInjector {
	/**
	 * Single entry point that fills the injected fields of a AlriDorCorrectionFragment.
	 */
	void inject(AlriDorCorrectionFragment instance);
}
