/*
 * Holds an emergency contact's first name, last name and phone, all required non-null strings. It
 * is read from JSON through a Moshi-generated adapter and can be passed between Android components
 * as a Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerEmergencyContactOutput(
    @Json(name = "firstname") val firstname: String,
    @Json(name = "lastname") val lastname: String,
    @Json(name = "phone") val phone: String
) : IziCoreNetworkObject() , Parcelable
