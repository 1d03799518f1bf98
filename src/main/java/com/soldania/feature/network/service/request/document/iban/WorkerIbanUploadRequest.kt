/*
 * Request body carrying one IziCoreNetworkFile, which Moshi writes under the JSON key "file"
 * rather than the property name iban, and which Android can also parcel.
 */
package com.soldania.feature.network.service.request.document.iban

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerIbanUploadRequest(
    @FieldOverride(name = "file") val iban: IziCoreNetworkFile
) : Parcelable
