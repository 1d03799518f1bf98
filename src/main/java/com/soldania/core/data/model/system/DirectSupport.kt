/*
 * Phone and email contact pair, both required; AppFeatures holds it as the optional directSupport.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DirectSupport(
    val phone: String,
    val email: String,
) : Parcelable
