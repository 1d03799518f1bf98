/*
 * Turns a deep link into the showcase page for a security training. createPageConfig reads the
 * training parcel from the args bundle and builds a page with fixed title, description and button
 * strings, with display and CTA trackers for the training. The matcher is built from
 * SecurityTraining.EMPTY and is recomputed on every read.
 */
package app.showcase.alridor

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.deeplink.route.DeepLinkPageConfigProvider
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig
import strings.StringRes
import tracking.SecurityTrainingTracker

class SecurityTrainingShowcase(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val securityTrainingTracker: SecurityTrainingTracker,
    private val deepLinkFactory: DeepLinkFactory,
) : DeepLinkPageConfigProvider {
    override val matcher: DeepLink.Builder
        get() = deepLinkFactory.buildRecordDetail(SecurityTraining.EMPTY)

    /**
     * checkNotNull throws IllegalStateException when the key is absent or holds another type, so
     * no page is built without a training.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        // The typed getParcelable overload only exists from API 33 on
        val securityTraining = checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    KEY_SECURITY_TRAINING,
                    SecurityTraining::class.java
                )
            } else {
                // Below API 33, a value of another type casts to null, which checkNotNull then
                // rejects.
                args.getParcelable<Parcelable>(KEY_SECURITY_TRAINING) as? SecurityTraining
            }
        )
        // Both trackers are keyed by the same typeformId, so page-open and action events report
        // the same form.
        return configFactory.buildWithLayout(
            illustrationKey = "",
            titleRes = StringRes.security_training_text,
            descriptionRes = StringRes.security_training_form_access,
            trackers = ShowcasePageConfig.Tracking(
                display = securityTraining
                    .let { securityTrainingTracker.trackBlockedView(it.typeformId) },
                cta = securityTraining.let { securityTrainingTracker.trackBlockedQuizCta(it.typeformId) },
            ),
            ctaRes = StringRes.security_training_button,
        )
    }

    companion object {
        /**
         * Same key string that SecurityTrainingArgs and SecurityTrainingShowcaseFactory read.
         */
        private const val KEY_SECURITY_TRAINING = "alriDor"
    }
}
