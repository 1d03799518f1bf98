/*
 * Converts a WorkerPreferencesFormSetRequest to and from a JSON object with the keys "formId" and
 * "formAnswers". Reading walks the object's names once and matches each against a prepared option
 * table. It hands each value to a nested adapter taken from the Moshi instance passed to the
 * constructor. Every missing or null required property is collected, and all of them are reported
 * in one JsonDataException after the object is closed. Writing emits both keys in a fixed order,
 * and the list adapter passes each element to whatever adapter Moshi supplies for Answer.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WorkerPreferencesFormSetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormSetRequest>() {
  /**
   * The order here sets the indexes that selectName returns: 0 for "formId", 1 for "formAnswers"
   * and -1 for any other name, as the when below expects.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formId", "formAnswers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formId")

  private val answerListAdapter: JsonAdapter<List<WorkerPreferencesFormSetRequest.Answer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerPreferencesFormSetRequest.Answer::class.java), emptySet(), "formAnswers")

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerPreferencesFormSetRequest"})"

  override fun fromJson(reader: JsonReader): WorkerPreferencesFormSetRequest {
    var formId: String? = null
    var formAnswers: List<WorkerPreferencesFormSetRequest.Answer>? = null
    // Problems are gathered rather than thrown at the first one, so a body lacking both keys
    // reports both; as a set, identical messages collapse into one.
    var missingProperty: MutableSet<String?> = mutableSetOf()
    var formIdSet = false
    var formAnswersSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("formId", "formId", reader).message
                 // The flag records that a null was already reported, so the check after the loop
                 // does not report it again as missing; for example, {"formId": null,
                 // "formAnswers": []} gives one message, not two.
                 formIdSet = true
             } else {
                 formId = value
             }
           }
        1 -> {
             val value = answerListAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("formAnswers", "formAnswers", reader).message
                 formAnswersSet = true
             } else {
                 formAnswers = value
             }
           }
        -1 -> {
             // Unknown name, skip it.
             reader.skipName()
             reader.skipValue()
           }
      }
    }
    reader.endObject()
    // Only true when the key never appeared at all.
    if (formId == null && !formIdSet) {
        missingProperty += Util.missingProperty("formId", "formId", reader).message
    }
    if (formAnswers == null && !formAnswersSet) {
        missingProperty += Util.missingProperty("formAnswers", "formAnswers", reader).message
    }
    // An empty set means both locals hold non-null values, because a null one would have either
    // its set flag (with a message) or a missing message, so the !! below cannot throw.
    if (missingProperty.size > 0) {
        throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return WorkerPreferencesFormSetRequest(
        formId = formId!!,
        formAnswers = formAnswers!!,
    )
  }

  /**
   * Both properties are always written, formId first; a null request is rejected outright instead
   * of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormSetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formId")
    stringAdapter.toJson(writer, value.formId)
        writer.name("formAnswers")
    answerListAdapter.toJson(writer, value.formAnswers)
        writer.endObject()
  }
}
