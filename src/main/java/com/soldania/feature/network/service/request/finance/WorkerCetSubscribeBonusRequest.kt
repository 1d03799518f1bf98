package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerCetSubscribeBonusRequest(
    @Json(name = "bonus") val bonus: WorkerCetEndOfYearBonusRequest
) : Parcelable {
    /**
     * Wraps the flag in the nested object, so true becomes {"bonus": {"endOfYear": true}}.
     */
    constructor(endOfYear: Boolean) : this(bonus = WorkerCetEndOfYearBonusRequest(endOfYear))
}
