/*
 * Maps a post-application checklist section. objectId becomes id, the title is copied, and every
 * entry of data is converted by the converter passed in through the constructor, which is then
 * kept in a private property of the same name.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailPostApplicationCheckListSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailPostApplicationCheckListSectionOutput
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput
import format.LoggedMapper

internal class MissionDetailPostApplicationCheckListSectionMapper(
    postApplicationCheckListConverter: LoggedMapper<MissionDetailPostApplicationCheckListOutput, MissionDetailPostApplicationCheckList>
) : LoggedMapper<MissionDetailPostApplicationCheckListSectionOutput, MissionDetailPostApplicationCheckListSection> {

    /**
     * Keeps the injected per-entry converter. It maps one PostApplicationCheckList item at a time, never the whole
     * list.
     */
    private val postApplicationCheckListConverter = postApplicationCheckListConverter

    override fun map(t: MissionDetailPostApplicationCheckListSectionOutput): MissionDetailPostApplicationCheckListSection {
        // Entries keep their order and their count. An empty data list gives an empty list, and
        // the converter is then never called. If the converter throws for any entry, the whole
        // section fails rather than skipping that entry.
        return MissionDetailPostApplicationCheckListSection(
            id = t.objectId,
            title = t.title,
            data = t.data.map(postApplicationCheckListConverter::invoke)
        )
    }
}
