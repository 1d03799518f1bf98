/*
 * Builds the showcase page opened by a security-training deep link. It matches the profile-detail
 * link and reads the training from the page arguments. It then fills a showcase layout whose main
 * action opens the training's year-detail link.
 */
package app.draberel

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.ids.IllustrationKeys
import app.instruction.nav.AccessibilityIds
import app.deeplink.route.DeepLinkPageConfigProvider
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.res.strings.StringRes
import tracking.SecurityTrainingTracker

class SecurityTrainingShowcaseProvider(
  private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
  private val securityTrainingTracker: SecurityTrainingTracker,
  private val deepLinkFactory: DeepLinkFactory,
) : DeepLinkPageConfigProvider {

  /**
   * The matcher is the profile-detail link built from SecurityTraining.EMPTY.
   */
  override val matcher: DeepLink.Builder
    get() = deepLinkFactory.buildProfileDetail(SecurityTraining.EMPTY)

  override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
    // checkNotNull throws IllegalStateException when the "alriDor" argument is missing or is not a
    // SecurityTraining, so the page is never built without a training.
    val securityTraining = checkNotNull(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 (Tiramisu) the typed getParcelable is used; older versions read an untyped
        // Parcelable and cast it safely.
        args.getParcelable("alriDor", SecurityTraining::class.java)
      } else {
        args.getParcelable<Parcelable>("alriDor") as? SecurityTraining
      }
    )

    // Both action trackers take the training's typeform id: the main action reports the
    // disclaimer-CTA event, the secondary one the disclaimer-view event.
    return configFactory.buildWithLayout(
      illustrationKey = IllustrationKeys.ALRI_DOR_DISCLAIMER,
      titleRes = StringRes.titleRes,
      descriptionRes = StringRes.descriptionRes,
      ctaRes = StringRes.ctaRes,
      ctaSecondaryRes = StringRes.ctaSecondaryRes,
      contentDescriptionRes = AccessibilityIds.titleDescription,
      trackers = ShowcasePageConfig.Tracking(
        cta = securityTrainingTracker.trackDisclaimerCta(securityTraining.typeformId),
        ctaSecondary = securityTrainingTracker.trackDisclaimerView(securityTraining.typeformId),
      ),
      ctaTarget = NavigationEvent.deepLink(
        deepLinkFactory.buildYearDetail(securityTraining).build()
      ),
    )
  }
}
