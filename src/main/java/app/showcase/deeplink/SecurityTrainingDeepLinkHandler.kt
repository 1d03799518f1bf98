/*
 * Builds the showcase page for a security training deep link, with fixed title, text and CTA
 * strings, an accessibility id and the mission tracker. The CTA target navigates in the nav graph
 * to MissionDeepLinkNavigator.trainingDestination, carries the incoming args bundle, and pops back
 * through popUpDestination. The matcher is rebuilt on each read from a filler instruction.
 */
package app.showcase.deeplink

import android.net.Uri
import android.os.Bundle
import androidx.navigation.navOptions
import app.instruction.nav.AccessibilityIds
import com.soldania.R
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.deeplink.route.DeepLinkPageConfigProvider

/**
 * Holds no state besides its three collaborators, so each call builds a fresh config.
 */
class SecurityTrainingDeepLinkHandler(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val missionTracker: MissionTracker
) : DeepLinkPageConfigProvider {

    override val matcher: DeepLink.Builder get() {
        // The instruction here is filler with empty fields and no extra argument. This builder
        // serves only as the matcher for incoming links.
        return deepLinkFactory.buildMissionTraining(MissionInstruction("", MissionInstruction.Type.DOCUMENT, MissionInstruction.Status.ACKNOWLEDGED, "", "", null), null)
    }

    /**
     * Only args are used and the deepLink Uri is ignored, so anything the training destination
     * needs must already be in the bundle.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        return configFactory.buildWithLayout(
            illustrationKey = "",
            titleRes = R.string.showcase_missions_deep_link_issuer_security_training_screen_title,
            descriptionRes = R.string.showcase_missions_deep_link_issuer_security_training_screen_text,
            ctaRes = R.string.showcase_missions_deep_link_issuer_security_training_screen_cta,
            contentDescriptionRes = AccessibilityIds.securityTrainingScreen,
            ctaTarget = NavigationEvent.navGraph(
                MissionDeepLinkNavigator.trainingDestination,
                args,
                navOptions {
                    // Inclusive pop also removes popUpDestination itself, so going back from
                    // training skips it.
                    popUpTo(MissionDeepLinkNavigator.popUpDestination) { inclusive = true }
                }
            ),
            trackers = ShowcasePageConfig.Tracking(missionTracker.getMissionTracker())
        )
    }

}
