/*
 * Maps the post-application appointment output to the core appointment by copying only its id. The
 * checklist converter takes a mapper of this shape for its optional appointment.
 */
package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionDetailAppointment
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListAppointmentOutput
import format.LoggedMapper

class MissionDetailAppointmentConverter :
    LoggedMapper<MissionDetailPostApplicationCheckListAppointmentOutput, MissionDetailAppointment> {
    override fun convert(t: MissionDetailPostApplicationCheckListAppointmentOutput): MissionDetailAppointment = with(t) {
        MissionDetailAppointment(
            id = id
        )
    }
}
