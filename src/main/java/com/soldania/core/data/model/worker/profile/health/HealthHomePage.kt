/*
 * Holds a health page's sections in order, defaulting to an empty list; Moshi reads it and Android
 * parcels it.
 */
package com.soldania.core.data.model.worker.profile.health

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthHomePage(
    val sections: List<HealthHomePageSection> = listOf()
) : Parcelable
