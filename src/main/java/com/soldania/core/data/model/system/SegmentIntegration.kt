/*
 * Immutable, Parcelable record of five required strings, read from and written to a JSON object by
 * SegmentIntegrationJsonAdapter.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SegmentIntegration(
    val name: String,
    val creationName: String,
    val description: String,
    val website: String,
    val category: String
) : Parcelable
