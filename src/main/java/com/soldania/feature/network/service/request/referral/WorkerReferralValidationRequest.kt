/*
 * Holds the one referral code sent for validation, which Moshi reads and writes as "code" and
 * which Android can parcel.
 */
package com.soldania.feature.network.service.request.referral

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerReferralValidationRequest(
    @Json(name = "code")
    val code: String
) : Parcelable;
