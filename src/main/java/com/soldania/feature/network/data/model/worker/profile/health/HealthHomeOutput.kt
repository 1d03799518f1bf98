/*
 * One health home entry with a type and a status, both empty strings when absent; it extends the
 * shared network object and is Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthHomeOutput(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "status")
    val status: String = "",
) : IziCoreNetworkObject(), Parcelable
