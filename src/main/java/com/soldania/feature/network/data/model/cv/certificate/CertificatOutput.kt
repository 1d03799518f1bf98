/*
 * Describes one certificate: title defaults to empty, type must be a DegreeTypeOutput, and
 * documentType may be null. CertificatListOutput holds these in its certificats list.
 */
package com.soldania.feature.network.data.model.cv.certificate

import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CertificatOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: DegreeTypeOutput,
    @Json(name = "documentType")
    val documentType: String? = null
): IziCoreNetworkObject(), Parcelable
