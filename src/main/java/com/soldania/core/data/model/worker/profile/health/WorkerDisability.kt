/*
 * Records a worker's disability rate with an optional supporting document; Moshi reads it and
 * Android parcels it.
 */
package com.soldania.core.data.model.worker.profile.health

import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerDisability(
    val rate: Int,
    val document: Document?
) : Parcelable
