package com.soldania.feature.network.data.model.mission

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A missing companyName deserializes to the empty string, not to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ShiftAbsenceOutput(
    @Json(name = "companyName")
    val companyName: String = "",
) : IziCoreNetworkObject(), Parcelable
