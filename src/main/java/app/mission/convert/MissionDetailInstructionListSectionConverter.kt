/*
 * Maps an instruction list section from network output to the domain section. It copies the id and
 * the title and converts each instruction through the injected converter.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.details.MissionDetailInstructionListSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailInstructionListSectionOutput
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import format.LoggedMapper

class MissionDetailInstructionListSectionConverter(
    private val instructionConverter: LoggedMapper<MissionInstructionOutput, MissionInstruction>
) : LoggedMapper<MissionDetailInstructionListSectionOutput, MissionDetailInstructionListSection> {
    /**
     * Instructions are converted in list order, so the result keeps the size and order of t.data,
     * and an empty list gives an empty list.
     */
    override fun map(t: MissionDetailInstructionListSectionOutput): MissionDetailInstructionListSection {
        return MissionDetailInstructionListSection(
            id = t.objectId,
            title = t.title,
            data = t.data.map(instructionConverter::invoke)
        )
    }
}
