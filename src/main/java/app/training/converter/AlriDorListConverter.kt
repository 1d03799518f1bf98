package app.training.converter

import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.AlriDor
import com.soldania.core.data.model.secutraining.AlriDorListAlriDor
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.soldania.feature.network.data.model.secutraining.AlriDorListAlriDorOutput
import com.soldania.feature.network.data.model.secutraining.AlriDorOutput
import format.LoggedMapper

class AlriDorListConverter(
    private val alriDorConverter: LoggedMapper<AlriDorOutput, AlriDor>,
    private val instructionConverter: LoggedMapper<MissionInstructionOutput, MissionInstruction>,
) : LoggedMapper<AlriDorListAlriDorOutput, AlriDorListAlriDor> {

    override fun convert(output: AlriDorListAlriDorOutput): AlriDorListAlriDor {
        return AlriDorListAlriDor(
            id = output.objectId,
            title = output.title,
            subtitle = output.subtitle,
            status = AlriDorListAlriDor.Status.valueOf(output.status),
            flow = AlriDorListAlriDor.Flow.valueOf(output.flow),
            instruction = output.instruction?.let(instructionConverter::invoke),
            quiz = output.quiz?.let(alriDorConverter::invoke)
        )
    }
}
