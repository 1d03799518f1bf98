/*
 * Turns training-flow outcomes into requests on a shared navigation stream. Certificate, record
 * and profile detail screens are reached by posting deep-link data built by the factory. The
 * dashboard is reached with a back event for the training flow. A quiz answer opens the training
 * flow graph with the quiz id and answer id as arguments. When a training ends, a navigation event
 * and then a status deep link are posted.
 */
package training.navigation

import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.instruction.nav.MissionDimens

class TrainingNavigator(
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream
) : FlowNavigator {

    override fun openTrainingDeepLink(securityTraining: SecurityTraining) {
        val deepLinkData = deepLinkFactory.buildCertificateDetail(
            securityTraining
        )
        navigationStream.postDeepLinkRequest(deepLinkData)
    }

    override fun navigateToDashboard() {
        NavigationEvent.back(MissionDimens.trainingFlowId, true)
            .let {
                navigationStream.postEvent(it)
            }
    }

    override fun navigateToQuizAnswer(quizId: String, answerId: String) {
        NavigationEvent.navGraph(
            MissionDimens.trainingFlowId,
            bundleOf(
                "quizId" to quizId,
                "quizAnswer" to answerId
            ),
            navOptions {
                // Removing the quiz screen inclusively means back from the answer does not return
                // to the quiz.
                popUpTo(MissionDimens.quizScreenId) {
                    inclusive = true
                }
            }
        ).let { navigationStream.postEvent(it) }
    }

    override fun openTrainingResult(securityTraining: SecurityTraining) {
        val deepLinkData = deepLinkFactory.buildRecordDetail(
            securityTraining
        )
        navigationStream.postDeepLinkRequest(deepLinkData)
    }

    override fun openTrainingDetail(securityTraining: SecurityTraining) {
        val deepLinkData = deepLinkFactory.buildProfileDetail(
            securityTraining
        )
        navigationStream.postDeepLinkRequest(deepLinkData)
    }

    override fun navigateAfterTraining(securityTraining: SecurityTraining) {
        // The status deep link is built for every status, from both the status and the training.
        val targetDeepLink = deepLinkFactory.buildSecurityTrainingStatus(
            securityTraining.status,
            securityTraining
        )
        // Only SUCCESS opens the certificate detail while popping the whole training flow. Every
        // other status posts the same back event that navigateToDashboard sends.
        val navigationEvent = when (securityTraining.status) {
            SecurityTraining.Status.SUCCESS -> {
                // The built deep link is copied so that its navigator options are replaced by the
                // pop-up rule below.
                deepLinkFactory.buildCertificateDetail(
                    securityTraining
                )
                    .build()
                    .copy(
                        navigatorOptions = navOptions {
                            popUpTo(MissionDimens.trainingFlowId) {
                                inclusive = true
                            }
                        }
                    )
                    .let(NavigationEvent.Companion::deepLink)
            }
            else -> {
                NavigationEvent.back(MissionDimens.trainingFlowId, true)
            }
        }
        // The event goes out before the status deep link, and both are posted whatever the status.
        navigationStream.postEvent(navigationEvent)
        navigationStream.postDeepLinkRequest(
            targetDeepLink
        )
    }
}
