package app.mission.training;

import com.soldania.core.data.model.mission.MissionInstruction;
import com.soldania.core.data.model.secutraining.AlriDor;

/**
 * Start and completion carry the mission; dismissal passes only the training.
 */
public interface AlriDorCallback {

    void onTrainingStarted(MissionInstruction mission, AlriDor training);

    void onTrainingDismissed(AlriDor training);

    void onTrainingCompleted(MissionInstruction mission, AlriDor training);

    void onRetry();

}
