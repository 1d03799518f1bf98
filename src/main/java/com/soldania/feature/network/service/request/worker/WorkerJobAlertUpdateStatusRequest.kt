package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * id may be absent or null. enable has no default and is required.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerJobAlertUpdateStatusRequest(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "enable")
    val enable: Boolean,

    ) : Parcelable
