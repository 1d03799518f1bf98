package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailPoaclSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailPoaclSectionOutput
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput
import format.LoggedMapper

/**
 * Every entry in data is converted in list order. An empty input list gives an empty data list,
 * not null.
 */
internal class MissionDetailPoaclSectionMapper(
    poaclConverter: LoggedMapper<MissionDetailPostApplicationCheckListOutput, MissionDetailPostApplicationCheckList>
) : LoggedMapper<MissionDetailPoaclSectionOutput, MissionDetailPoaclSection> {

    /**
     * Keeps the injected per-entry converter. It maps one Poacl item at a time, never the whole
     * list.
     */
    private val poaclConverter = poaclConverter

    override fun map(t: MissionDetailPoaclSectionOutput): MissionDetailPoaclSection {
        return MissionDetailPoaclSection(
            id = t.objectId,
            title = t.title,
            data = t.data.map(poaclConverter::invoke)
        )
    }
}
