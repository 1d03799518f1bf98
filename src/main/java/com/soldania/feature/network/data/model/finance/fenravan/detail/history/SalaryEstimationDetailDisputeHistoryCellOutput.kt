/*
 * Carries one dispute history cell: a required message and date, plus an optional, nullable list
 * of attachments. Its JSON adapter fills it, and Parcelize makes it Parcelable for the section's
 * parcel code.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail.history

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class SalaryEstimationDetailDisputeHistoryCellOutput(
    @FieldOverride(name = "message")
    val message: String,
    @FieldOverride(name = "date")
    val date: String,
    @FieldOverride(name = "attachments")
    val attachments: List<SalaryEstimationDetailDisputeHistoryCellAttachmentOutput>? = null
) : IziCoreNetworkObject(), Parcelable
