/*
 * Nine face match events: seven return nothing, while trackCommentPageViewed and
 * trackBlockedPageViewed hand a Tracker back to the caller. trackResultPageViewed also takes a
 * status id and page status.
 */
package app.tracking.facematch

import com.soldania.core.data.model.tech.Tracker
import com.soldania.core.data.model.worker.FaceMatchPage

/**
 * Analytics of the face match screens; app.facematch.FaceMatchTracker implements it.
 */
interface FaceMatchTracker {
    fun trackConsentPageViewed()

    fun trackConsentCtaClicked()

    fun trackCommentScreenViewed()

    fun trackCommentPageViewed(): Tracker

    fun trackCommentCtaClicked()

    fun trackResultPageViewed(idStatus: String, statusPage: FaceMatchPage.FaceMatchStatus)

    fun trackResultCtaClicked()

    fun trackTimeoutDialogViewed()

    fun trackBlockedPageViewed(): Tracker
}
