/*
 * Parcelable request body holding one integer amount. Its generated Moshi adapter reads and writes
 * it under the "amount" key.
 */
package com.soldania.feature.network.service.request.cashadvance

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class CashAdvanceRequestRequest(
    @FieldOverride(name = "amount") val amount: Int,
    ): Parcelable
