package com.soldania.core.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.mock.EndpointPath
import kotlinx.parcelize.Parcelize

/**
 * The defaults below are repeated in IziCoreNetworkUserJsonAdapter.fromJson for absent keys, so a
 * changed default must be changed there too. isAuthenticated is the only field defaulting to true.
 */
@JsonClass(generateAdapter = true)
@EndpointPath("_User")
@Parcelize
data class IziCoreNetworkUser(
    @Json(name = "email") val email: String? = "",
    @Json(name = "firstname") val firstname: String? = "",
    @Json(name = "lastname") val lastname: String? = "",
    @Json(name = "sessionToken") val sessionToken: String? = null,
    @Json(name = "isAuthenticated") val isAuthenticated: Boolean = true,
    @Json(name = "needPhoneVerification") val needPhoneVerification: Boolean = false,
    @Json(name = "needEmailVerification") val needEmailVerification: Boolean = false,
    @Json(name = "additional") val additional: String? = "",
    @Json(name = "worker") val worker: Pointer<IziCoreNetworkObject>? = null,
    @Json(name = "company") val company: Pointer<IziCoreNetworkObject>? = null
) : IziCoreNetworkObject(), Parcelable
