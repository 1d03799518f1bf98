/*
 * Converts a worker's network mission page into the core MyMissionPage. It keeps the
 * hasHistoryShift flag and converts each section, in order, with the section converter given to
 * the constructor.
 */
package app.mission.mapper

import com.soldania.core.data.model.mission.MyMissionPage
import com.soldania.core.data.model.mission.MyMissionPageSection
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageOutput
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageSectionOutput
import format.LoggedMapper

class MyMissionPageMapper(
    private val sectionConverter: LoggedMapper<WorkerMyMissionPageSectionOutput, MyMissionPageSection>
) : LoggedMapper<WorkerMyMissionPageOutput, MyMissionPage> {
    override fun format(t: WorkerMyMissionPageOutput): MyMissionPage {
        return MyMissionPage(
            t.hasHistoryShift,
            t.sections.map(sectionConverter)
        )
    }
}
