/*
 * Converts a network page section into MyMissionPageSection, keeping its title and converting
 * every mission entry through the mission converter given to the constructor.
 */
package app.mission.mapper

import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.core.data.model.mission.MyMissionPageSection
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageMissionOutput
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageSectionOutput
import format.LoggedMapper

class MyMissionPageSectionMapper(
    private val missionConverter: LoggedMapper<WorkerMyMissionPageMissionOutput, MyMissionPageMission>
) : LoggedMapper<WorkerMyMissionPageSectionOutput, MyMissionPageSection> {
    override fun format(t: WorkerMyMissionPageSectionOutput): MyMissionPageSection {
        // Missions keep their source order; an empty sectionContent gives a section with an empty
        // mission list.
        return MyMissionPageSection(
            t.sectionTitle,
            t.sectionContent.map(missionConverter)
        )
    }
}
