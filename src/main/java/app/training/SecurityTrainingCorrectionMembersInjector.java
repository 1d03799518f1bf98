/*
 * This is a single-method contract for filling a SecurityTrainingCorrectionFragment's injected
 * fields.
 */
package app.training;

import com.soldania.feature.mission.secutraining.correction.SecurityTrainingCorrectionFragment;

public interface SecurityTrainingCorrectionMembersInjector {
	void inject(SecurityTrainingCorrectionFragment instance);
}
