/*
 * Builds a showcase page for a doc-capture bottom sheet from a deep link's argument bundle. The
 * matcher gives the link this provider answers. createPageConfig reads the sheet and an optional
 * flow result from the bundle, and falls back to an error page when the sheet is absent. It then
 * fills the cells through buildSheet and attaches a result tracker only when a result was found.
 */
package app.showcase.mirelia

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.deeplink.route.DeepLinkPageConfigProvider
import app.fentenor.DocCaptureAnalytics
import app.extensions.AnimationResources
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig
import showcase.di.DocCaptureCellFactory
import strings.StringRes

class DocCaptureDialogShowcase(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val pageBuilder: DocCaptureCellFactory,
    private val docCaptureTracker: DocCaptureAnalytics,
) : DeepLinkPageConfigProvider {
    /**
     * The link pattern is a doc-capture flow sheet with the validated icon and both remaining
     * arguments null.
     */
    override val matcher: DeepLink.Builder
        get() = deepLinkFactory.buildDocCaptureFlowSheet(
            DSBottomSheet(icon = DSBottomSheet.Icon.VALIDATED),
            null,
            null
        )

    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        // The typed getParcelable overload only exists from API 33 on
        val dialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                KEY_DIALOG,
                DSBottomSheet::class.java
            )
        } else {
            args.getParcelable<Parcelable>(KEY_DIALOG) as? DSBottomSheet
        }
        // With no sheet there is nothing to draw, so an animated page with the missing-content
        // message is returned and the flow result is never read.
        if (dialog == null) return configFactory.buildAnimated(descriptionRes = StringRes.missing_content_error)

        // This is the same API split as above, since 33 is TIRAMISU; a missing or wrongly typed
        // result gives null, which the code accepts.
        val jalviNexResult = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable(
                KEY_DOC_CAPTURE_FLOW_RESULT,
                DocCaptureFlowResult::class.java
            )
        } else {
            args.getParcelable<Parcelable>(KEY_DOC_CAPTURE_FLOW_RESULT) as? DocCaptureFlowResult
        }

        val cells = pageBuilder.build { buildSheet(dialog, this) }

        return configFactory.buildWithContent(
            trackers = ShowcasePageConfig.Tracking(jalviNexResult?.let { docCaptureTracker.buildResultTracker(it) }),
            content = cells,
        )
    }

    /**
     * Adds an indicator animated from the sheet's icon, then a title cell; a blank description
     * such as "  " is passed as null.
     */
    private fun buildSheet(dialog: DSBottomSheet, b: DocCaptureCellFactory.CellBuilder) {
        b.indicatorCell(AnimationResources.animation(dialog.icon))
        b.addCell(
            b.titleCell(
                title = dialog.title,
                desc = dialog.description.takeUnless { it.isBlank() },
            )
        )
    }

    companion object {
        private const val KEY_DIALOG = "dialog"
        private const val KEY_DOC_CAPTURE_FLOW_RESULT = "mireLiaFlowResult"
    }
}
