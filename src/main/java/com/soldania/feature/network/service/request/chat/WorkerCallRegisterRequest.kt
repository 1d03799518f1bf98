package com.soldania.feature.network.service.request.chat

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * The "CHATBOT" default applies both in Kotlin and when the JSON has no contentPageId.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerCallRegisterRequest(
    @FieldOverride(name = "contentPageId") val contentPageId: String = "CHATBOT",
): Parcelable
