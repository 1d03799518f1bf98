/*
 * Holds a request made of a list of certificate entries. Each entry has a required type string and
 * an optional verified flag and file, both defaulting to null. Both types are Parcelable and are
 * converted to and from JSON by Moshi adapters.
 */
package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize data class WorkerCertificateAddFromTypesRequest(
    @FieldOverride(name = "certificates") val certificates: List<Certificate>,
) : Parcelable {
    @GenerateAdapterAnnotation(generateAdapter = true)
    @Parcelize data class Certificate(
        @FieldOverride(name = "type") val type: String,
        @FieldOverride(name = "verified") val verified: Boolean? = null,
        @FieldOverride(name = "file") val file: IziCoreNetworkFile? = null,
    ) : Parcelable
}
