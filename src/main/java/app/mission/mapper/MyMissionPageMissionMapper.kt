/*
 * Converts one network mission entry of the worker page into MyMissionPageMission. All fields are
 * copied unchanged except status, which is resolved through the Status valueOf lookup.
 */
package app.mission.mapper

import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageMissionOutput
import format.LoggedMapper

class MyMissionPageMissionMapper :
    LoggedMapper<WorkerMyMissionPageMissionOutput, MyMissionPageMission> {

    override fun format(t: WorkerMyMissionPageMissionOutput): MyMissionPageMission {
        return MyMissionPageMission(
            t.objectId,
            t.title,
            t.companyName,
            MyMissionPageMission.Status.valueOf(t.status),
            t.date,
            t.compliance
        )
    }
}
