/*
 * Holds a detail section, a list of cells and an optional title, both with defaults, so a section
 * may be empty or untitled.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class SalaryEstimationDetailSectionOutput(
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<SalaryEstimationDetailCellOutput> = emptyList(),
    @FieldOverride(name = "sectionTitle")
    val sectionTitle: String? = null
) : IziCoreNetworkObject(), Parcelable
