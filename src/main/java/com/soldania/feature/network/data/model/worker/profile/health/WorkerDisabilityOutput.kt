/*
 * Disability data for a worker: a required integer rate with no default, and an optional document
 * that defaults to null; it extends the shared network object and is Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerDisabilityOutput(
    @Json(name = "rate")
    val rate: Int,
    @Json(name = "document")
     val document: DocumentOutput? = null,
) : IziCoreNetworkObject(), Parcelable
