/*
 * Converts a WorkerPreferencesFormSetRequest.Answer, which pairs a required questionId string with
 * an untyped "answers" value. Reading accepts any JSON shape for answers and rejects a missing or
 * null questionId with a JsonDataException. Writing emits both keys, letting Moshi's general
 * object adapter serialize whatever value answers holds.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerPreferencesFormSetRequest_AnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormSetRequest.Answer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("questionId", "answers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionId")

  /**
   * Typed as Any, so reading yields plain JSON structures; for example, [1, 2] becomes a list of
   * Doubles and an object becomes a map. Writing picks an adapter from the value's runtime class.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "answers")

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerPreferencesFormSetRequest.Answer"})"

  override fun fromJson(reader: JsonReader): WorkerPreferencesFormSetRequest.Answer {
    var questionId: String? = null
    var answers: Any? = null
    var missingProperty: MutableSet<String?> = mutableSetOf()
    var questionIdSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("questionId", "questionId", reader).message
                 questionIdSet = true
             } else {
                 questionId = value
             }
           }
        // Not checked: a JSON null and an absent key both leave answers null, and neither is an
        // error.
        1 -> answers = anyAdapter.fromJson(reader)
        -1 -> {
             // Unknown name, skip it.
             reader.skipName()
             reader.skipValue()
           }
      }
    }
    reader.endObject()
    // Only a questionId key that never appeared is reported here, since a null one already added
    // its own message.
    if (questionId == null && !questionIdSet) {
        missingProperty += Util.missingProperty("questionId", "questionId", reader).message
    }
    if (missingProperty.size > 0) {
        throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return WorkerPreferencesFormSetRequest.Answer(
        questionId = questionId!!,
        answers = answers,
    )
  }

  /**
   * questionId is written before answers; a null Answer is rejected.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormSetRequest.Answer?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionId")
    stringAdapter.toJson(writer, value.questionId)
        writer.name("answers")
    anyAdapter.toJson(writer, value.answers)
        writer.endObject()
  }
}
