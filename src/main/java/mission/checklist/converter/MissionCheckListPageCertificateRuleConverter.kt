/*
 * Converts one certificate rule, keeping its id and passing its single certificate and its list of
 * combined certificates through the injected certificate converter.
 */
package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificate
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListPageCertificateRuleOutput
import format.LoggedMapper

class MissionCheckListPageCertificateRuleConverter(
    private val converter: LoggedMapper<MissionPreApplicationCheckListCertificateOutput, MissionCheckListCertificate>
) : LoggedMapper<MissionPreApplicationCheckListPageCertificateRuleOutput, MissionCheckListPageCertificateRule> {
    override fun convert(t: MissionPreApplicationCheckListPageCertificateRuleOutput): MissionCheckListPageCertificateRule = with(t) {
        // A missing one stays null, while a missing and list becomes empty, so callers see null
        // only for one. An and of [x, y] maps to [X, Y] in the same order.
        com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule(
            id = objectId,
            one = one?.let(converter),
            and = and?.map(converter).orEmpty()
        )
    }
}
