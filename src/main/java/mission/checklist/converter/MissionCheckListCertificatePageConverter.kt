/*
 * Builds the core certificate page from its network form by running each certificate rule through
 * the injected rule converter. Rules arrive as a list of lists, and that nesting is kept as it is.
 */
package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificatePageOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListPageCertificateRuleOutput
import format.LoggedMapper

class MissionCheckListCertificatePageConverter(
    private val ruleConverter: LoggedMapper<MissionPreApplicationCheckListPageCertificateRuleOutput, MissionCheckListPageCertificateRule>
) : LoggedMapper<MissionPreApplicationCheckListCertificatePageOutput, MissionCheckListCertificatePage> {
    override fun convert(t: MissionPreApplicationCheckListCertificatePageOutput): MissionCheckListCertificatePage = with(t) {

        // For example, rules [[a, b], [c]] become mandatoryRules [[A, B], [C]]. A null desiredRule
        // gives an empty recommendedRules list rather than null.
        com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage(
            mandatoryRules = rules.map { list -> list.map(ruleConverter) },
            recommendedRules = desiredRule?.map { list -> list.map(ruleConverter) }.orEmpty()
        )
    }
}
