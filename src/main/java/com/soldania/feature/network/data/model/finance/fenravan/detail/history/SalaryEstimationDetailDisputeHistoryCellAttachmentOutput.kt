/*
 * Carries one attachment of a dispute history cell, with a required url and name.
 * SalaryEstimationDetailDisputeHistoryCellAttachmentOutputJsonAdapter reads and writes it as JSON,
 * and Parcelize makes it Parcelable.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class SalaryEstimationDetailDisputeHistoryCellAttachmentOutput(
    @FieldOverride(name = "url")
    val url: String,
    @FieldOverride(name = "name")
    val name: String
) : IziCoreNetworkObject(), Parcelable
