/*
 * Pairs a capture config with an optional pick result. Parcelize generates the parcelling.
 */
package com.soldania.core.data.model.document

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DocCaptureConfigResult(
    val config: DocCaptureConfig,
    val pickDocumentResult: PickDocumentResult?,
) : Parcelable
