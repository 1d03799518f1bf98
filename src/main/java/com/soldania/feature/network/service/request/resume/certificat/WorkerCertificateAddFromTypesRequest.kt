package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkFile
import kotlinx.parcelize.Parcelize

/**
 * Body listing the certificates to add. The list key is required when read through its adapter,
 * but an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
@Parcelize data class WorkerCertificateAddFromTypesRequest(
    @Json(name = "certificates") val certificates: List<Certificate>,
) : Parcelable {
    /**
     * Only type is required. verified and file default to null, so they may be left out when
     * building or reading a Certificate.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize data class Certificate(
        @Json(name = "type") val type: String,
        @Json(name = "verified") val verified: Boolean? = null,
        @Json(name = "file") val file: IziCoreNetworkFile? = null,
    ) : Parcelable
}
