/*
 * Converts a post-application checklist entry from the network model to the core model. Plain
 * fields are copied, the type and status strings become enum constants, and the optional
 * instruction, quiz and appointment are each handed to their own injected converter. Each call
 * works only on its input and those converters and holds no state.
 */
package mission.checklist.converter

import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.preapplication.MissionDetailAppointment
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListAppointmentOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import format.LoggedMapper

class MissionDetailPostApplicationCheckListConverter(
    private val instructionConverter: LoggedMapper<MissionInstructionOutput, MissionInstruction>,
    private val securityTrainingConverter: LoggedMapper<SecurityTrainingOutput, SecurityTraining>,
    private val appointmentConverter: LoggedMapper<MissionDetailPostApplicationCheckListAppointmentOutput, MissionDetailAppointment>
) : LoggedMapper<MissionDetailPostApplicationCheckListOutput, MissionDetailPostApplicationCheckList> {
    override fun convert(t: MissionDetailPostApplicationCheckListOutput): MissionDetailPostApplicationCheckList = with(t) {
        // valueOf needs the string to equal a constant's name exactly, case included, and throws
        // IllegalArgumentException otherwise, unlike the fallback lookup used for certificate-add
        // items. Each optional part is converted only when present and otherwise stays null.
        MissionDetailPostApplicationCheckList(
            id = objectId,
            title = title,
            subtitle = subtitle,
            type = MissionDetailPostApplicationCheckList.Type.valueOf(
                type
            ),
            status = MissionDetailPostApplicationCheckList.Status.valueOf(
                status
            ),
            instruction = instruction?.let(instructionConverter),
            quiz = quiz?.let(securityTrainingConverter),
            appointment = appointment?.let(appointmentConverter)
        )
    }
}
