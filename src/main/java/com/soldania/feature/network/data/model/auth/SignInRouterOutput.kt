/*
 * Holds a sign-in routing reply: an optional email and an action string that defaults to empty,
 * parcelable between Android components.
 */
package com.soldania.feature.network.data.model.auth

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SignInRouterOutput(
    @Json(name = "email")
    val email: String? = null,

    @Json(name = "action")
    val action: String = "",
) : IziCoreNetworkObject(), Parcelable
