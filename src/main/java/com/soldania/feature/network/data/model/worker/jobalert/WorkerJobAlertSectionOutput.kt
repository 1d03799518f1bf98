/*
 * Models a job-alert section as a parcelable list of cells, read from the "sectionContent" key and
 * defaulting to an empty list when that key is absent.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerJobAlertSectionOutput(
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<WorkerJobAlertCellOutput> = emptyList()
) :
    IziCoreNetworkObject()
