package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Always written as {"id": "..."}; reading rejects a missing or null id.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerReimbursementGetDetailRequest(
    @FieldOverride(name = "id") val id: String
) : Parcelable
