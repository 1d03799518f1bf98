package com.soldania.core.data.model.document

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Pairs a config with a pick result that may be null.
 */
@Parcelize
data class MireLiaConfigResult(
    val config: MireLiaConfig,
    val pickDocumentResult: PickDocumentResult?,
) : Parcelable
