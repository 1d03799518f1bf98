package com.soldania.feature.network.data.model.worker.jobalert

import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * A payload with no "sections" key decodes to an empty list through this default.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerJobAlertPageOutput(
    @FieldOverride(name = "sections")
    val sections: List<WorkerJobAlertSectionOutput> = emptyList()
) :
    IziCoreNetworkObject()
