/*
 * A titled, parcelable group of ReviewApp entries, stored in JSON as title and content.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass as JsonModel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonModel(generateAdapter = true)
data class ReviewAppSection(
    val title: String,
    val content : List<ReviewApp>
) : Parcelable
