/*
 * Turns security-training callbacks into navigation requests on the shared NavigationStream.
 * Completion navigates to the mission destination, with the instruction and training bundled as
 * arguments. Start and dismissal go through deep links built by DeepLinkFactory. onRetry posts two
 * requests in a fixed order: first a pop back to the mission destination, including it, then a
 * deep link to the summary home.
 */
package app.mission.training

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.instruction.nav.InstructionNavArgs
import app.instruction.nav.MissionDimens
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory

internal class MissionTrainingNavigator(
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream
) : SecurityTrainingCallback {

    override fun onTrainingCompleted(instruction: MissionInstruction, training: SecurityTraining?) {
        // The training may be null and is bundled as it is; the destination then receives
        // arguments without one.
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                MissionDimens.destination,
                InstructionNavArgs(instruction, securityTraining = training).toBundle()
            )
        )
    }

    override fun onRetry() {
        navigationStream.postEvent(
            NavigationEvent.back(
                MissionDimens.destination,
                inclusive = true
            )
        )
        // Posted after the back event, so the summary-home request follows the removal of the
        // mission destination.
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildSummaryHome()
        )
    }

    override fun onTrainingStarted(instruction: MissionInstruction, training: SecurityTraining?) {
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildMissionTraining(instruction, training)
        )
    }

    override fun onTrainingDismissed(securityTraining: SecurityTraining) {
        // Unlike the other deep links, the request is built here so that nav options can be
        // attached, removing the mission destination, inclusively, when the profile detail opens.
        navigationStream.postDeepLink(
            deepLinkFactory.buildProfileDetail(securityTraining)
                .build()
                .copy(navigatorOptions = navOptions { popUpToWhenNavigate() })
        )
    }

    // Removes the mission destination (inclusive) from the back stack when navigating.
    private fun NavOptionsBuilder.popUpToWhenNavigate() {
        popUpTo(MissionDimens.destination) {
            inclusive = true
        }
    }
}
