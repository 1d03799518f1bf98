package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListPageCertificateRuleOutput
import format.LoggedMapper

class MissionCheckListPageCertificateRuleConverter(
    private val converter: LoggedMapper<MissionPreApplicationCheckListCertificateOutput, MissionCheckListCertificate>
) : LoggedMapper<MissionPreApplicationCheckListPageCertificateRuleOutput, MissionCheckListPageCertificateRule> {
    override fun MissionPreApplicationCheckListPageCertificateRuleOutput.convert(): MissionCheckListPageCertificateRule {
        // one stays null when absent, while a null `and` list becomes an empty deriven list.
        return com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule(
            id = id,
            one = one?.let(converter),
            deriven = and?.map(converter).orEmpty()
        )
    }
}
