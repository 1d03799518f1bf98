/*
 * Picks one of three navigator screens for a security training from its status and passes the same
 * training object on unchanged; the router holds no state.
 */
package app.alridor

import com.soldania.core.data.model.secutraining.SecurityTraining
import training.navigation.FlowNavigator

class SecurityTrainingRouter(
    private val flowNavigator: FlowNavigator
) {
    fun route(securityTraining: SecurityTraining) {
        when (securityTraining.status) {
            // These three statuses all lead to the detail screen.
            SecurityTraining.Status.NEED_TO_PASS,
            SecurityTraining.Status.EXPIRED,
            SecurityTraining.Status.FAILED ->
                flowNavigator.openTrainingDetail(securityTraining)

            SecurityTraining.Status.BLOCKED ->
                flowNavigator.openTrainingResult(securityTraining)

            SecurityTraining.Status.SUCCESS ->
                flowNavigator.openTrainingDeepLink(securityTraining)
        }
    }
}
