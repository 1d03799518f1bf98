/*
 * Network model holding a company name, defaulting to an empty string, read and written by
 * ShiftAbsenceOutputJsonAdapter and parcelable through Parcelize.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel
import kotlinx.parcelize.Parcelize

@JsonModel(generateAdapter = true)
@Parcelize
data class ShiftAbsenceOutput(
    @JsonField(name = "companyName")
    val companyName: String = "",
) : IziCoreNetworkObject(), Parcelable
