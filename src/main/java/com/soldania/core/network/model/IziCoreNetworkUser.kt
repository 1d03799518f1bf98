/*
 * Defines the user record exchanged with the backend. It holds optional profile strings, a session
 * token, three boolean flags and optional worker and company pointers, and it inherits type,
 * objectId and className from IziCoreNetworkObject. Moshi's generated adapter reads and writes it,
 * and Parcelize lets it travel in a Parcel.
 */
package com.soldania.core.network.model

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import app.mock.EndpointPath
import kotlinx.parcelize.Parcelize

/**
 * These parameter defaults are what the adapter substitutes for keys missing from the JSON. A
 * missing isAuthenticated therefore reads as true, and a missing sessionToken reads as null.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@EndpointPath("_User")
@Parcelize
data class IziCoreNetworkUser(
    @FieldOverride(name = "email") val email: String? = "",
    @FieldOverride(name = "firstname") val firstname: String? = "",
    @FieldOverride(name = "lastname") val lastname: String? = "",
    @FieldOverride(name = "sessionToken") val sessionToken: String? = null,
    @FieldOverride(name = "isAuthenticated") val isAuthenticated: Boolean = true,
    @FieldOverride(name = "needPhoneVerification") val needPhoneVerification: Boolean = false,
    @FieldOverride(name = "needEmailVerification") val needEmailVerification: Boolean = false,
    @FieldOverride(name = "additional") val additional: String? = "",
    @FieldOverride(name = "worker") val worker: Pointer<IziCoreNetworkObject>? = null,
    @FieldOverride(name = "company") val company: Pointer<IziCoreNetworkObject>? = null
) : IziCoreNetworkObject(), Parcelable
