/*
 * Describes one input answer of a preferences form question, made of a required type string plus
 * an optional unit list and optional date, text, long-text, float and int input descriptions. It
 * extends IziCoreNetworkObject and is made Parcelable through @Parcelize.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.worker.profile.InputDateOutput
import com.soldania.feature.network.data.model.worker.profile.InputFloatOutput
import com.soldania.feature.network.data.model.worker.profile.InputIntOutput
import com.soldania.feature.network.data.model.worker.profile.InputLongTextOutput
import com.soldania.feature.network.data.model.worker.profile.InputTextOutput
import kotlinx.parcelize.Parcelize

/**
 * generateAdapter = true pairs it with WorkerPreferencesFormQuestionAnswerInputOutputJsonAdapter;
 * each FieldOverride keeps the JSON key equal to the property name, and every field except type
 * may be null.
 */
@Parcelize
@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerPreferencesFormQuestionAnswerInputOutput(
	@FieldOverride(name = "type")
	public val type: String,
	@FieldOverride(name = "units")
	public val units: List<WorkerPreferencesFormQuestionAnswerInputUnitOutput>? = null,
	@FieldOverride(name = "inputDate")
	public val inputDate: InputDateOutput? = null,
	@FieldOverride(name = "inputText")
	public val inputText: InputTextOutput? = null,
	@FieldOverride(name = "inputLongText")
	public val inputLongText: InputLongTextOutput? = null,
	@FieldOverride(name = "inputFloat")
	public val inputFloat: InputFloatOutput? = null,
	@FieldOverride(name = "inputInt")
	public val inputInt: InputIntOutput? = null,
) : IziCoreNetworkObject(), Parcelable
