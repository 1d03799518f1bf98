/*
 * Turns document-collection deep links into showcase page configs. matches narrows the factory's
 * matcher to links whose type query parameter is id or vital. createPageConfig then builds a
 * layout page for the id or vital flow, and both pages are backed by DocCollectionPresenter.
 */
package app.doccollection

import android.net.Uri
import android.os.Bundle
import app.ids.IllustrationKeys
import app.deeplink.route.DeepLinkPageConfigProvider
import app.resources.StringRes
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig

class DocCollectionDeepLinkHandler(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory
) : DeepLinkPageConfigProvider {
    /**
     * This is a getter, not a stored property, so the factory builds a new matcher on every
     * access.
     */
    override val matcher get() =
        deepLinkFactory.newDocumentCollectionIncompleteDeepLink()

    override fun matches(deepLink: Uri): Boolean {
        // Both checks must pass; a link with no type parameter yields null, which is not in the
        // array, so it never matches.
        return super.matches(deepLink) &&
                arrayOf("id", "vital").contains(deepLink.getQueryParameter("type"))
    }

    /**
     * The page is chosen by the docCollectionFlow argument, not by the link's type parameter. Any
     * other value, including none, throws.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        val flow = args.getString("docCollectionFlow")
        if ("id" == flow) {
            // The two branches differ only in their string resources and illustration key; args is
            // passed through to the page unchanged.
            return configFactory.buildWithLayout(
                viewModelClass = DocCollectionPresenter::class.java,
                titleRes = StringRes.doc_collection_id_title,
                descriptionRes = StringRes.doc_collection_id_description,
                ctaRes = StringRes.doc_collection_id_button,
                illustrationKey = IllustrationKeys.ID,
                args = args
            )
        } else if ("vital" == flow) {
            return configFactory.buildWithLayout(
                viewModelClass = DocCollectionPresenter::class.java,
                titleRes = StringRes.doc_collection_vital_title,
                descriptionRes = StringRes.doc_collection_vital_description,
                ctaRes = StringRes.doc_collection_vital_button,
                illustrationKey = IllustrationKeys.VITAL,
                args = args
            )
        } else {
            throw IllegalStateException("Unknown flow $flow, shouldn't have made it here")
        }
    }
}
