/*
 * Declares four constant values with no fields or methods.
 */
package com.soldania.core.data.model.cv

enum class CvReviewSource {
    PROFILE,
    ONBOARDING,
    RELEVANCY,
    APPLICATION
}
