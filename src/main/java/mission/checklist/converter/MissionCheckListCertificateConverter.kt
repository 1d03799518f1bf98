/*
 * Maps a network certificate output to the core certificate, copying only its object id as the id
 * and its title. Its input and output types match the dependency the page rule converter takes.
 */
package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateOutput
import format.LoggedMapper

class MissionCheckListCertificateConverter : LoggedMapper<MissionPreApplicationCheckListCertificateOutput, MissionCheckListCertificate> {
    override fun convert(t: MissionPreApplicationCheckListCertificateOutput): MissionCheckListCertificate = with(t) {
        com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate(
            id = objectId,
            title = title
        )
    }
}
