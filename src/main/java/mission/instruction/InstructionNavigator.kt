/*
 * Routes a security training instruction to the callback's started or completed handler, chosen by
 * the started flag.
 */
package mission.instruction

import app.mission.training.SecurityTrainingCallback
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.SecurityTraining

class InstructionNavigator(
    private val navigator: SecurityTrainingCallback
) {

    fun navigate(
        instruction: MissionInstruction,
        training: SecurityTraining? = null,
        started: Boolean = false
    ) {
        // With the defaults, a call with only an instruction reports completion with no training.
        if (started) {
            navigator.onTrainingStarted(instruction, training)
        } else {
            navigator.onTrainingCompleted(instruction, training)
        }
    }

}
