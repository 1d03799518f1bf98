/*
 * Maps a network certificate-add checklist item to its core model in one pass, copying id, title,
 * suite and the required flag and resolving the type and status strings to enum entries.
 */
package mission.checklist.converter

import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddOutput
import format.LoggedMapper

class MissionCheckListCertificateAddConverter : LoggedMapper<MissionPreApplicationCheckListCertificateAddOutput, MissionCheckListCertificateAdd> {
    override fun convert(t: MissionPreApplicationCheckListCertificateAddOutput): MissionCheckListCertificateAdd = with(t) {

        // Each enum is matched by the first entry whose value equals the raw string. A string that
        // matches none falls back to a default: an unknown type becomes DOCUMENT and an unknown
        // status becomes DONE.
        com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd(
            id = objectId,
            title = title,
            type = com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd.Type.entries.firstOrNull { it.value == type }
                ?: com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd.Type.DOCUMENT,
            status = com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd.Status.entries.firstOrNull { it.value == status }
                ?: com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd.Status.DONE,
            suite = suite,
            isRequired = required
        )
    }
}
