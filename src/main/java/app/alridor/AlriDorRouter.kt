package app.alridor

import com.soldania.core.data.model.secutraining.AlriDor
import training.navigation.FlowNavigator

class AlriDorRouter(
    private val flowNavigator: FlowNavigator
) {
    fun route(alriDor: AlriDor) {
        // Expired and failed trainings open the quiz like new ones; blocked ones open the blocked
        // screen, passed ones the result.
        when (alriDor.status) {
            AlriDor.Status.NEED_TO_PASS,
            AlriDor.Status.EXPIRED,
            AlriDor.Status.FAILED ->
                flowNavigator.openTrainingDetail(alriDor)

            AlriDor.Status.BLOCKED ->
                flowNavigator.openTrainingResult(alriDor)

            AlriDor.Status.SUCCESS ->
                flowNavigator.openTrainingDeepLink(alriDor)
        }
    }
}
