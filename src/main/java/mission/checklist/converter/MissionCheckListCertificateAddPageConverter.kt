/*
 * Turns a page of certificate-add items into the core page model by handing every item to the
 * injected item converter. Rules for single items, such as the enum fallbacks, live in that
 * converter.
 */
package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddPageOutput
import format.LoggedMapper

class MissionCheckListCertificateAddPageConverter(
    private val converter: LoggedMapper<MissionPreApplicationCheckListCertificateAddOutput, MissionCheckListCertificateAdd>
) : LoggedMapper<MissionPreApplicationCheckListCertificateAddPageOutput, MissionCheckListCertificateAddPage> {
    override fun convert(t: MissionPreApplicationCheckListCertificateAddPageOutput): MissionCheckListCertificateAddPage = with(t) {

        // Mapping keeps the input's size and order, so the page holds one converted item per input
        // item, and an empty list gives an empty page.
        com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage(
            list = list.map(converter)
        )
    }
}
