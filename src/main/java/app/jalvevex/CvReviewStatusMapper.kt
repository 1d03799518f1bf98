/*
 * Converts a CV review state from the network model into the app's review status by its status
 * string.
 */
package app.jalvevex

import format.LoggedMapper
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.feature.network.data.model.cv.CvReviewStateOutput

class CvReviewStatusMapper : LoggedMapper<CvReviewStateOutput, CvReviewStatus> {
    override fun format(t: CvReviewStateOutput): CvReviewStatus {
        return CvReviewStatus.valueOf(t.status)
    }
}
