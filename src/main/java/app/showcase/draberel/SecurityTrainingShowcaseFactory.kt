/*
 * Builds the showcase page that a security training status deep link opens. The status comes from
 * the link's query and the training from the bundle, each falling back to a default. BLOCKED and
 * FAILED each get their own animation, title, body and accessibility id, and every other status
 * shares one default set. The page holds an indicator and a title cell, and it is tracked as a
 * result view.
 */
package app.showcase.draberel

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.deeplink.route.DeepLinkPageConfigProvider
import app.extensions.AnimationResources
import app.instruction.nav.AccessibilityIds
import showcase.di.DocCaptureCellFactory
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig
import strings.StringRes
import text.TextSource
import tracking.SecurityTrainingTracker

/**
 * The page builder, text source and tracker supply the content, the strings and the display
 * tracking.
 */
class SecurityTrainingShowcaseFactory constructor(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val pageBuilder: DocCaptureCellFactory,
    private val securityTrainingTracker: SecurityTrainingTracker,
    private val textSource: TextSource
) : DeepLinkPageConfigProvider {

    /**
     * A new matcher builder is made on every read, from NEED_TO_PASS and the empty training.
     */
    override val matcher: DeepLink.Builder get() =
        deepLinkFactory.buildSecurityTrainingStatus(
            status = SecurityTraining.Status.NEED_TO_PASS,
            securityTraining = SecurityTraining.EMPTY
        )

    override fun createPageConfig(
        deepLink: Uri, args: Bundle
    ): ShowcasePageConfig {
        val statusQuery = deepLink.getQueryParameter("status")
        // A missing status falls back to NEED_TO_PASS. A present value must match an enum constant
        // name exactly, or it also falls back to NEED_TO_PASS.
        val status = statusQuery
            ?.let { runCatching { SecurityTraining.Status.valueOf(it) }.getOrNull() }
            ?: SecurityTraining.Status.NEED_TO_PASS
        // The training is read under the same key that SecurityTrainingArgs uses. API 33 and later
        // use the typed getter, and older versions use a safe cast. A missing entry or one of the
        // wrong type becomes SecurityTraining.EMPTY.
        val securityTraining =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "alriDor",
                    SecurityTraining::class.java
                )
            } else {
                args.getParcelable<Parcelable>(
                    "alriDor"
                ) as? SecurityTraining
            })
                ?: SecurityTraining.EMPTY
        // The four status mappings below follow the same split. For example, SUCCESS falls to the
        // else branches and gets the pulse animation, the default title, the default body and the
        // default id.
        val animation = when (status) {
            SecurityTraining.Status.BLOCKED -> AnimationResources.errorAnimation()
            SecurityTraining.Status.FAILED -> AnimationResources.idleAnimation()
            else -> AnimationResources.pulseAnimation()
        }
        val title = when (status) {
            SecurityTraining.Status.BLOCKED -> StringRes.security_training_blocked_title
            SecurityTraining.Status.FAILED -> StringRes.security_training_failed_title
            else -> StringRes.security_training_title
        }
        val body = when (status) {
            SecurityTraining.Status.BLOCKED -> StringRes.security_training_blocked_description
            SecurityTraining.Status.FAILED -> StringRes.security_training_failed_description
            else -> StringRes.security_training_description
        }
        val accessibilityId = when (status) {
            SecurityTraining.Status.BLOCKED -> AccessibilityIds.security_training_blocked
            SecurityTraining.Status.FAILED -> AccessibilityIds.security_training_failed
            else -> AccessibilityIds.security_training_default
        }
        // The chosen body text is formatted with the score and the total as strings.
        val score = textSource.getFormattedString(
            body,
            securityTraining.score?.score.toString(),
            securityTraining.score?.total.toString()
        )
        // The tracker receives an empty training that carries only the status, typeformId and
        // score. trackResultView runs here, while the config is being built.
        return configFactory.buildWithContent(
            contentDescriptionRes = accessibilityId,
            trackers = ShowcasePageConfig.Tracking(
                display = securityTrainingTracker.trackResultView(
                    SecurityTraining.EMPTY.copy(
                        status = status,
                        typeformId = securityTraining.typeformId,
                        score = securityTraining.score
                    )
                )
            ),
            content = pageBuilder.build {
                // The indicator comes before the title cell, and the title cell carries the
                // formatted score text as its description.
                createSuccessIndicator(animation)
                addCell(
                    titleCell(
                        title = textSource.getString(title),
                        desc = score
                    )
                )
            }
        )
    }
}
