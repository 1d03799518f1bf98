/*
 * Holds the appId and clientKey pair nested inside each ReviewApp; the adapter treats both as
 * required.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class ReviewAppCredentials(
        val appId: String,
        val clientKey: String
) : Parcelable
