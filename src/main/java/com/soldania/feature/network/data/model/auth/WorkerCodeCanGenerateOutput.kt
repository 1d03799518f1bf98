/*
 * Carries the required canRegenerate flag from a network reply, with the base type, objectId and
 * className fields, parcelable between Android components.
 */
package com.soldania.feature.network.data.model.auth

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerCodeCanGenerateOutput(
    @Json(name = "canRegenerate")
    val canRegenerate: Boolean,
): IziCoreNetworkObject(), Parcelable
