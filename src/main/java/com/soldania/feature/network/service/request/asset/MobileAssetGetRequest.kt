package com.soldania.feature.network.service.request.asset

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in a Bundle; type is required and can never be null.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class MobileAssetGetRequest(
    @FieldOverride(name = "type") val type: String
) : Parcelable
