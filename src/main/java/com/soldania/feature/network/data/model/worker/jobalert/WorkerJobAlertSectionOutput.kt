package com.soldania.feature.network.data.model.worker.jobalert

import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * A payload with no "sectionContent" key decodes to an empty list through this default.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerJobAlertSectionOutput(
    @FieldOverride(name = "sectionContent")
    val sectionContent: List<WorkerJobAlertCellOutput> = emptyList()
) :
    IziCoreNetworkObject()
