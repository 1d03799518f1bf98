/*
 * Builds the page shown for a profile form success modal deep link. matcher describes the link
 * with a validated-icon bottom sheet. createPageConfig reads the bottom sheet and the form type
 * from the arguments and returns a page with empty content when either is missing. Otherwise it
 * returns a page tracked for that form type, holding an icon animation cell and a title cell.
 */
package showcase

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.deeplink.route.DeepLinkPageConfigProvider
import app.extensions.AnimationResources
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import showcase.di.DocCaptureCellFactory

/**
 * A [DeepLinkPageConfigProvider] that is used to display a [DSBottomSheet].
 */
class ShowcaseBottomSheetPage(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val pageBuilder: DocCaptureCellFactory,
    private val tracker: ProfileTracker,
) : DeepLinkPageConfigProvider {

    /**
     * This is a getter, so each access makes a new builder.
     */
    override val matcher: DeepLink.Builder
        get() = deepLinkFactory.newProfileFormSuccessModalDeepLink(
            bottomSheet = DSBottomSheet(DSBottomSheet.Icon.VALIDATED),
        )

    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        // the typed getParcelable overload only exists from API 33
        val dialog = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("dialog", DSBottomSheet::class.java)
            } else {
                // The untyped overload plus a safe cast also yields null when the stored value has
                // another type.
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("dialog") as? DSBottomSheet
            }
        ) ?: return configFactory.buildWithContent(content = emptyList<Any>())
        // formType must be a constant name of WorkerPreferencesFormType; valueOf throws
        // IllegalArgumentException for any other string.
        val formType = args.getString("formType") ?: return configFactory.buildWithContent(content = emptyList<Any>())
        return configFactory.buildWithContent(
            trackers = ShowcasePageConfig.Tracking(tracker.getFormTracker(WorkerPreferencesFormType.valueOf(formType))),
            content = pageBuilder.build {
                indicatorCell(AnimationResources.animation(dialog.icon))
                addCell(titleCell(
                    title = dialog.title,
                    desc = if (dialog.description.isBlank()) null else dialog.description,
                ))
            },
        )
    }
}
