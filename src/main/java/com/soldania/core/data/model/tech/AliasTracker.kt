/*
 * Parcelable model holding one non-null user id, read and written under the JSON key userId.
 */
package com.soldania.core.data.model.tech

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AliasTracker(
    @Json(name = "userId") val userId: String
) : Parcelable
