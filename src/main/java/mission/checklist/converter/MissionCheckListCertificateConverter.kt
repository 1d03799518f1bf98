package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateOutput
import format.LoggedMapper

class MissionCheckListCertificateConverter : LoggedMapper<MissionPreApplicationCheckListCertificateOutput, MissionCheckListCertificate> {
    /**
     * Only id and title are mapped.
     */
    override fun MissionPreApplicationCheckListCertificateOutput.convert(): MissionCheckListCertificate {
        return com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate(
            id = id,
            title = title
        )
    }
}
