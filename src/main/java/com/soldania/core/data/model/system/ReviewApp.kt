/*
 * Describes a review app by id, name, endpoint, country code, credentials and a wafEnabled flag,
 * and is both Identifiable and Parcelable.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import identity.Identifiable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the six constructor properties; endpoints is rebuilt on each read.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class ReviewApp(
        override val id: String,
        val name: String,
        val endpoint: String,
        val countryCode: String,
        val credentials: ReviewAppCredentials,
        val wafEnabled: Boolean
) : Identifiable, Parcelable {
    /** Where the app can be reached: its one endpoint, in its country. */
    val endpoints: List<ReviewAppEndpoint>
        get() = listOf(ReviewAppEndpoint(id, endpoint, countryCode))
}
