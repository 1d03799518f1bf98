/*
 * Supplies the page config of the degree success sheet: once a link matches this route, the sheet
 * gets an animated config with a fixed title and description.
 */
package app.showcase.success

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import com.soldania.R
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig

/** The sheet of a saved degree or certificate (success/degrees/confirmation: WorkerCvNavigator, CertificateNavigator). */
class DegreeSuccessShowcase(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
) : DeepLinkPageConfigProvider {

    /**
     * A getter, so each read asks the factory for a new route builder.
     */
    override val matcher: DeepLink.Builder get() = deepLinkFactory.buildAddDegreeSuccessModal(false)

    /**
     * Neither the link nor the args affect the result; every matched link gets the same two
     * strings.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig =
        configFactory.buildAnimated(
            titleRes = R.string.success_degree_title,
            descriptionRes = R.string.success_degree_description,
        )
}
