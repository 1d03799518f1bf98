/*
 * Six field-less constants; ordinals follow declaration order, from NEED_ADD at 0.
 */
package com.soldania.core.data.model.cv

enum class CvReviewStatus {
    NEED_ADD,
    NEED_REVIEW_NO_CV,
    NEED_REVIEW_CV_NO_XP,
    NEED_REVIEW_CV_XP,
    PROCESSING,
    DONE
}
