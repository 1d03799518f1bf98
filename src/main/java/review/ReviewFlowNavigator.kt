package review

import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import javax.inject.Inject

/**
 * Starts the review of the worker's CV (experiences) from a screen: the review screens run the
 * flow, so nothing is held here between two starts.
 */
class ReviewFlowNavigator @Inject constructor(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
) {
    /**
     * Opens the review detail for [source]. [isBreadCrumbsDisplayed] (the worker came through the
     * experiences tutorial) is already tracked by the caller; the review link doesn't carry it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startReviewFlow(source: CvReviewSource, isBreadCrumbsDisplayed: Boolean) {
        navigationStream.postDeepLinkRequest(deepLinkFactory.newResumeReviewDetailDeepLink(source))
    }

    /** Called when the screen that started flows goes away: no flow state is kept here. */
    fun clear() = Unit
}
