package com.soldania.feature.network.data.model.worker.jobalert

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * A payload with no "sections" key decodes to an empty list through this default.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerJobAlertPageOutput(
    @Json(name = "sections")
    val sections: List<WorkerJobAlertSectionOutput> = emptyList()
) :
    IziCoreNetworkObject()
