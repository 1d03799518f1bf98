package com.soldania.feature.network.service.request.chat

import android.os.Parcelable
import app.annotations.FieldOverride
import app.annotations.GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

/**
 * Serialized under the key "contentPageId"; when that key is absent, contactPageId falls back to
 * "CHATBOT".
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerContactListGetRequest(
    @FieldOverride(name = "contentPageId") val contactPageId: String = "CHATBOT",
) : Parcelable
