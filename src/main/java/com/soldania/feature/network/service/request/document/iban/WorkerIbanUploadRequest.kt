package com.soldania.feature.network.service.request.document.iban

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkFile
import kotlinx.parcelize.Parcelize

/**
 * Always written as {"file": ...}: the iban property travels under the JSON key "file".
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerIbanUploadRequest(
    @Json(name = "file") val iban: IziCoreNetworkFile
) : Parcelable
