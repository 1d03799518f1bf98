/*
 * Groups certificates with a degree type title; both have defaults, so JSON may leave out either
 * key.
 */
package com.soldania.feature.network.data.model.cv.certificate

import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CertificatListOutput(
    @Json(name = "certificats")
    val certificats: List<CertificatOutput> = listOf(),
    @Json(name = "degreeTypeTitle")
    val degreeTypeTitle: String = ""
): IziCoreNetworkObject(), Parcelable
