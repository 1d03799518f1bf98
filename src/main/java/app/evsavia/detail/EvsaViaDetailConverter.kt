package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.EvsaViaDetail
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailAction
import com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailActionOutput
import com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailOutput
import format.LoggedMapper

class EvsaViaDetailConverter(
    private val actionConverter: LoggedMapper<EvsaViaDetailActionOutput, EvsaViaDetailAction>
) : LoggedMapper<EvsaViaDetailOutput, EvsaViaDetail> {

    /**
     * flow and status go through valueOf, so an unrecognised name throws. A null action stays
     * null; otherwise it is mapped by actionConverter.
     */
    override fun convert(t: EvsaViaDetailOutput) =
        EvsaViaDetail(
            flow = EvsaViaDetail.ApplicationDetailFlow.valueOf(t.flow),
            status = EvsaViaDetail.ApplicationDetailStatus.valueOf(t.status),
            title = t.title,
            subtitle = t.subtitle,
            action = t.action?.let { actionConverter(it) }
        )
}
