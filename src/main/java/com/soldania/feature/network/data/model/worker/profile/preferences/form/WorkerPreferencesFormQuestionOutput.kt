/*
 * Describes one question of a worker-preferences form as JSON-mapped, parcelable data. title and
 * type are required, while each answer kind (choices, slider, address, input, file, picker,
 * multi-picker) is an optional nested object that defaults to null. conditions defaults to an
 * empty list, and optional and parentQuestion default to null.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * generateAdapter = true makes Moshi use a generated adapter for this class; the nested slider
 * field is read through the adapter for its own type, such as the range-answer adapter.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPreferencesFormQuestionOutput(
    @FieldOverride(name = "title") val title: String,
    @FieldOverride(name = "type") val type: String,
    @FieldOverride(name = "answers") val answers: List<WorkerPreferencesFormQuestionAnswerChoiceOutput>? = null,
    @FieldOverride(name = "slider") val slider: WorkerPreferencesFormQuestionAnswerRangeOutput? = null,
    @FieldOverride(name = "address") val address: WorkerPreferencesFormQuestionAnswerAddressOutput? = null,
    @FieldOverride(name = "input") val input: WorkerPreferencesFormQuestionAnswerInputOutput? = null,
    @FieldOverride(name = "file") val file: WorkerPreferencesFormQuestionAnswerFileOutput? = null,
    @FieldOverride(name = "picker") val picker: WorkerPreferencesFormQuestionAnswerPickerOutput? = null,
    @FieldOverride(name = "pickerMulti") val pickerMulti: WorkerPreferencesFormQuestionAnswerPickerMultiOutput? = null,
    @FieldOverride(name = "parentQuestion") val parentQuestion: String? = null,
    @FieldOverride(name = "conditions") val conditions: List<String> = listOf(),
    @FieldOverride(name = "optional") val optional: Boolean? = null
) : IziCoreNetworkObject(), Parcelable
