/*
 * Bottom sheet shown after a face-match contact succeeds. When its showcase config is requested,
 * it builds the page with ContactSuccessPageBuilder and wraps the resulting cells with a tracking
 * entry.
 */
package com.soldania.feature.mission.home.android.dialog

import com.soldania.android.dialog.bottomsheet.IziBottomSheetDialog
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.extensions.AnimationResources
import javax.inject.Inject
import app.tracking.facematch.FaceMatchTracker

class FaceMatchContactSuccessDialog
@Inject
constructor(
    private val pageBuilder: ContactSuccessPageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val tracker: FaceMatchTracker)
    : IziBottomSheetDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig {
        val list = pageBuilder.build {
            // The page is rebuilt on every call, so each config gets a fresh cell list.
            configurePage(this)
        }

        return configFactory.build(
            trackers = ShowcasePageConfig.Tracking(cta = tracker.trackCommentPageViewed()),
            content = list
        )
    }

    private fun configurePage(page: ContactSuccessPageBuilder.ContactSuccessPage) {
        // Cells keep the order they are added in, so the validated animation appears above the
        // success text.
        page.indicatorCell(AnimationResources.validatedAnimation())
        page.buildContactSuccess()
    }

}
