package com.soldania.feature.network.service.request.cashadvance

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Request body carrying one required integer field, "amount"; the JSON adapter rejects a missing
 * or null amount.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CashAdvanceRequestRequest(
    @Json(name = "amount") val amount: Int,
    ): Parcelable
