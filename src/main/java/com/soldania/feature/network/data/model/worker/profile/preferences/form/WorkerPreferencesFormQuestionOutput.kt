package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * title and type are required. Every answer variant defaults to null when its key is absent, and
 * conditions defaults to an empty list rather than null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkerPreferencesFormQuestionOutput(
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: String,
    @Json(name = "answers") val answers: List<WorkerPreferencesFormQuestionAnswerChoiceOutput>? = null,
    @Json(name = "slider") val slider: WorkerPreferencesFormQuestionAnswerRangeOutput? = null,
    @Json(name = "address") val address: WorkerPreferencesFormQuestionAnswerAddressOutput? = null,
    @Json(name = "input") val input: WorkerPreferencesFormQuestionAnswerInputOutput? = null,
    @Json(name = "file") val file: WorkerPreferencesFormQuestionAnswerFileOutput? = null,
    @Json(name = "picker") val picker: WorkerPreferencesFormQuestionAnswerPickerOutput? = null,
    @Json(name = "pickerMulti") val pickerMulti: WorkerPreferencesFormQuestionAnswerPickerMultiOutput? = null,
    @Json(name = "parentQuestion") val parentQuestion: String? = null,
    @Json(name = "conditions") val conditions: List<String> = listOf(),
    @Json(name = "optional") val optional: Boolean? = null
) : IziCoreNetworkObject(), Parcelable
