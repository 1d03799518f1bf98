package com.soldania.feature.network.service.request.finance

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Always written as {"cet": true} or {"cet": false}; the key is required when reading.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCetSubscribeRequest(
    @FieldOverride(name = "cet") val cet: Boolean
) : Parcelable
