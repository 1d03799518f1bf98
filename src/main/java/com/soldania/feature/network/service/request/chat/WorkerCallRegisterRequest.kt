/*
 * Request body with a single contentPageId string that defaults to "CHATBOT", so both callers and
 * the adapter can omit it.
 */
package com.soldania.feature.network.service.request.chat

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCallRegisterRequest(
    @FieldOverride(name = "contentPageId") val contentPageId: String = "CHATBOT",
): Parcelable
