/*
 * Describes a capture showcase. Title, instructions and cta are required. illustrationKey,
 * dismissCta and confirmBottomSheet default to null. The class is mapped from JSON and parcelable.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DocCaptureShowcaseConfigOutput(
    @Json(name = "illustrationKey") val illustrationKey: String? = null,
    @Json(name = "title") val title: String,
    @Json(name = "instructions") val instructions: DocCaptureInstructionOutput,
    @Json(name = "cta") val cta: String,
    @Json(name = "dismissCta") val dismissCta: String? = null,
    @Json(name = "confirmBottomSheet") val confirmBottomSheet: DocCaptureShowcaseConfirmBottomSheetOutput? = null
): IziCoreNetworkObject(), Parcelable
