package app.evsavia.detail

import com.soldania.core.data.model.mission.job.detail.EvsaViaDetailAction
import com.soldania.feature.network.data.model.mission.job.detail.EvsaViaDetailActionOutput
import format.LoggedMapper

class EvsaViaActionConverter : LoggedMapper<EvsaViaDetailActionOutput, EvsaViaDetailAction> {

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException when type matches no Action
     * constant name.
     */
    override fun convert(t: EvsaViaDetailActionOutput) = EvsaViaDetailAction(
        type = EvsaViaDetailAction.Action.valueOf(t.type),
        param = t.param
    )
}
