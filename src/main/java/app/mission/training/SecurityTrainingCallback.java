/*
 * Callback for a security training: start and completion carry the mission and the training,
 * dismissal carries only the training, and onRetry carries nothing.
 */
package app.mission.training;

import com.soldania.core.data.model.mission.MissionInstruction;
import com.soldania.core.data.model.secutraining.SecurityTraining;

public interface SecurityTrainingCallback {

    void onTrainingStarted(MissionInstruction mission, SecurityTraining training);

    void onTrainingDismissed(SecurityTraining training);

    void onTrainingCompleted(MissionInstruction mission, SecurityTraining training);

    void onRetry();

}
