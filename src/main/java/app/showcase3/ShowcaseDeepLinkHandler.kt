/*
 * Builds the showcase page config for the contact confirmation deep link. The matcher tells
 * routing which links belong here; createPageConfig then reads one query flag, fills a title
 * section through the page builder and attaches email tracking only in the email case.
 */
package app.showcase3

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import app.layouts.StringIds
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig

class ShowcaseDeepLinkHandler(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val pageBuilder: ShowcasePageBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val tracker: ContactTracker
) : DeepLinkPageConfigProvider {
    override val matcher: DeepLink.Builder
        get() = deepLinkFactory.newContactConfirmationShowcase()

    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        // A missing parameter counts as false, and toBoolean is true only for "true" in any letter
        // case, so values such as "1" or "yes" also give false.
        val contactIsByEmail = deepLink.getQueryParameter("contactIsByEmail")?.toBoolean() ?: false
        return configFactory.build(
            illustrationKey = StringIds.illustrationKey,
            content = pageBuilder.build { configureBuilder(contactIsByEmail, this) },
            trackers = if (contactIsByEmail) ShowcasePageConfig.Tracking(cta = tracker.createEmailContactTracker(sourceType = ContactTracker.EmailContactType.HELP_CENTER_EMAIL)) else null,
        )
    }

    private fun configureBuilder(contactIsByEmail: Boolean, builder: ShowcasePageBuilder.TitleSectionBuilder) {
        builder.createDefaultIndicator()
        builder.buildTitle(contactIsByEmail)
    }
}
