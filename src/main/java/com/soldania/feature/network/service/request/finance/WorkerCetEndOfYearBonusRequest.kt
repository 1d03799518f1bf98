package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Always written as {"endOfYear": true|false}; reading fails if the key is absent or null.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCetEndOfYearBonusRequest(
    @FieldOverride(name = "endOfYear") val endOfYear: Boolean
) : Parcelable
