/*
 * Wraps WorkerCetEndOfYearBonusRequest under the JSON key "bonus", giving nested JSON such as
 * {"bonus":{"endOfYear":true}}.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCetSubscribeBonusRequest(
    @FieldOverride(name = "bonus") val bonus: WorkerCetEndOfYearBonusRequest
) : Parcelable {
    /**
     * Builds that nesting from a bare flag, equal to passing
     * WorkerCetEndOfYearBonusRequest(endOfYear) explicitly.
     */
    constructor(endOfYear: Boolean) : this(bonus = WorkerCetEndOfYearBonusRequest(endOfYear))
}
