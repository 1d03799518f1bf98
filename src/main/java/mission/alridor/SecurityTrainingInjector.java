/*
 * Contract that fills the injected members of the security-training quiz answer-progress fragment.
 */
package mission.alridor;

import com.soldania.feature.mission.secutraining.progress.SecurityTrainingQuizSendAnswerProgressFragment;

public interface SecurityTrainingInjector {
    void injectSecurityTrainingFragment(SecurityTrainingQuizSendAnswerProgressFragment securityTrainingQuizSendAnswerProgressFragment);
}
