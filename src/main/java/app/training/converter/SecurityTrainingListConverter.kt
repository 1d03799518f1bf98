/*
 * Maps one list entry from the network to its domain form, parsing two enum strings and converting
 * the optional instruction and quiz through injected mappers.
 */
package app.training.converter

import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListSecurityTrainingOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import format.LoggedMapper

class SecurityTrainingListConverter(
    private val securityTrainingConverter: LoggedMapper<SecurityTrainingOutput, SecurityTraining>,
    private val instructionConverter: LoggedMapper<MissionInstructionOutput, MissionInstruction>,
) : LoggedMapper<SecurityTrainingListSecurityTrainingOutput, SecurityTrainingListSecurityTraining> {

    override fun convert(output: SecurityTrainingListSecurityTrainingOutput): SecurityTrainingListSecurityTraining {
        // objectId becomes id. Both the status and flow strings must exactly match constant names
        // or valueOf throws. A null instruction or quiz stays null, and a present quiz runs
        // through the quiz mapper, whose own status parse can also throw.
        return SecurityTrainingListSecurityTraining(
            id = output.objectId,
            title = output.title,
            subtitle = output.subtitle,
            status = SecurityTrainingListSecurityTraining.Status.valueOf(output.status),
            flow = SecurityTrainingListSecurityTraining.Flow.valueOf(output.flow),
            instruction = output.instruction?.let(instructionConverter::invoke),
            quiz = output.quiz?.let(securityTrainingConverter::invoke)
        )
    }
}
