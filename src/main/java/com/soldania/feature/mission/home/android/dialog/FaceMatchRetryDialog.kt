/*
 * Bottom sheet for a face-match retry. It builds a page from RetryPageBuilder, showing a waiting
 * animation and then the retry title and description. That page is wrapped in a config whose cta
 * tracking comes from trackBlockedPageViewed.
 */
package com.soldania.feature.mission.home.android.dialog

import com.soldania.android.dialog.bottomsheet.IziBottomSheetDialog
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.extensions.AnimationResources
import javax.inject.Inject
import app.tracking.facematch.FaceMatchTracker

class FaceMatchRetryDialog
@Inject
constructor(
    private val pageBuilder: RetryPageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val tracker: FaceMatchTracker)
    : IziBottomSheetDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig {
        // The cells are rebuilt each time the config is requested.
        val list = pageBuilder.build {
            configurePage(this)
        }

        return configFactory.build(
            trackers = ShowcasePageConfig.Tracking(cta = tracker.trackBlockedPageViewed()),
            content = list
        )
    }

    private fun configurePage(page: RetryPageBuilder.RetryPage) {
        // The indicator is added before the text, so the animation sits above it.
        page.indicatorCell(AnimationResources.waitingAnimation())
        page.buildRetry()
    }

}
