/*
 * Carries an optional email and optional social-login auth data as a request body; both are
 * nullable, so either may be absent, and fromEmail builds the email-only form with authData left
 * null.
 */
package com.soldania.feature.network.service.request.auth

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.result.SocialLoginRequestAuthData
import kotlinx.parcelize.Parcelize

@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSignRouterRequest(
        @FieldOverride(name = "email") val email: String?,
        @FieldOverride(name = "authData") val authData: SocialLoginRequestAuthData?
) : Parcelable {
    companion object {
        fun fromEmail(email: String) = WorkerSignRouterRequest(email = email, authData = null)
    }
}
