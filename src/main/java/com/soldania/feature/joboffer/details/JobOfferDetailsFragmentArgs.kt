/*
 * Holds the navigation arguments of the job offer details screen. It reads them from a
 * SavedStateHandle and writes them to a Bundle under the same three keys. jobOfferId defaults to
 * an empty string, and the other two default to null.
 */
package com.soldania.feature.joboffer.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class JobOfferDetailsFragmentArgs(
    val jobOfferId: String = "",
    val jobOfferLink: String? = null,
    val originSectionId: String? = null,
) {
    companion object {

        /**
         * An absent key yields the default. A present key with a null value throws for jobOfferId
         * but is accepted for the two optional arguments.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobOfferDetailsFragmentArgs {
            val __jobOfferId : String?
            if (savedStateHandle.contains("jobOfferId")) {
                __jobOfferId = savedStateHandle["jobOfferId"]
                if (__jobOfferId == null) {
                    throw IllegalArgumentException("Argument \"jobOfferId\" is marked as non-null but was passed a null value")
                }
            } else {
                // A missing key gives an empty string, so callers cannot tell a missing id from an
                // empty one.
                __jobOfferId = ""
            }
            val __jobOfferLink : String?
            if (savedStateHandle.contains("jobOfferLink")) {
                __jobOfferLink = savedStateHandle["jobOfferLink"]
            } else {
                __jobOfferLink = null
            }
            val __originSectionId : String?
            if (savedStateHandle.contains("originSectionId")) {
                __originSectionId = savedStateHandle["originSectionId"]
            } else {
                __originSectionId = null
            }
            return JobOfferDetailsFragmentArgs(__jobOfferId, __jobOfferLink, __originSectionId)
        }
    }

    /**
     * All three keys are always written, including null values for the optional ones.
     */
    fun toBundle() =
        Bundle().apply {
            this.putString("jobOfferId",
                    this@JobOfferDetailsFragmentArgs.jobOfferId)
            this.putString("jobOfferLink",
                    this@JobOfferDetailsFragmentArgs.jobOfferLink)
            this.putString("originSectionId",
                    this@JobOfferDetailsFragmentArgs.originSectionId)
        }
}
