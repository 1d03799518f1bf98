/*
 * Converts the locale change body, a JSON object with one required "language" string, to and from
 * WorkerLocaleSetRequest. fromJson keeps the string when it is present and non-null. A null value
 * or an absent key adds a message instead, and the messages are thrown together as a
 * JsonDataException once the object is closed. toJson writes that single key.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
class WorkerLocaleSetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerLocaleSetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  override fun fromJson(reader: JsonReader): WorkerLocaleSetRequest {
    var language: String? = null
    var errors: Set<String?> = emptySet()
    var languageWasNull = false
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val _tmp_language =
                stringAdapter.fromJson(reader)
            if (_tmp_language != null) {
              language = _tmp_language
            } else {
              errors = errors + EventModel.unexpectedNull("language", "language", reader).message
              languageWasNull = true
            }
          }
        -1 -> {
          // Extra names are skipped with their values, so {"language":"de","region":"x"} reads as
          // language "de" alone.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field is reported missing only if no explicit null was reported for it
    if(!languageWasNull && language == null) {
        errors = errors + EventModel.missingProperty("language", "language", reader).message
    }
    if(errors.size != 0) {
        throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    return WorkerLocaleSetRequest(
        language = language!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerLocaleSetRequest?) {
    // A null request is rejected rather than written as JSON null; callers needing that use
    // nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerLocaleSetRequest)"
}
