package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificatePageOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListPageCertificateRuleOutput
import format.LoggedMapper

class MissionCheckListCertificatePageConverter(
    private val ruleConverter: LoggedMapper<MissionPreApplicationCheckListPageCertificateRuleOutput, MissionCheckListPageCertificateRule>
) : LoggedMapper<MissionPreApplicationCheckListCertificatePageOutput, MissionCheckListCertificatePage> {
    override fun MissionPreApplicationCheckListCertificatePageOutput.convert(): MissionCheckListCertificatePage {

        // Both fields are lists of rule groups; group and item order is kept, and a null
        // desiredRule becomes an empty list so callers need no null check.
        return com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage(
            rules = rules.map { list -> list.map(ruleConverter) },
            desiredRule = desiredRule?.map { list -> list.map(ruleConverter) }.orEmpty()
        )
    }
}
