package com.soldania.feature.network.service.request.contract

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Both fields are required and have no defaults; a missing or null key fails parsing.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerContractGetListRequest(
    @FieldOverride(name = "type") val type: String,
    @FieldOverride(name = "query") val query: String
) : Parcelable
