/*
 * Holds a worker's contact profile, read from JSON by Moshi and passed between Android components
 * as a Parcelable. Only isLocked and email are required with no default. The two lists default to
 * empty and blocInfo defaults to null, so a JSON object without those keys still builds a complete
 * object.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerContactOutput(
    @Json(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null,
    @Json(name = "isLocked") val isLocked: Boolean,
    @Json(name = "gender") val gender: Int?,
    @Json(name = "firstname") val firstname: String?,
    @Json(name = "lastname") val lastname: String?,
    @Json(name = "dob") val dob: Date?,
    @Json(name = "nationality") val nationality: String?,
    @Json(name = "email") val email: String,
    @Json(name = "phone") val phone: String?,
    @Json(name = "availableAddressCategories") val availableAddressCategories: List<String> = emptyList(),
    @Json(name = "addresses") val addresses: List<WorkerAddressOutput> = emptyList()
) : IziCoreNetworkObject() , Parcelable
