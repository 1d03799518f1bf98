/*
 * Converts a WorkerPreferencesFormSetRequest.Picker, which is two required strings, id and title,
 * to and from a JSON object. Reading fills both from matching keys, skips unknown keys with their
 * values and, at the end, reports every null or absent property in one JsonDataException. Writing
 * emits id, then title.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerPreferencesFormSetRequest_PickerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormSetRequest.Picker>() {
  /**
   * selectName yields 0 for "id", 1 for "title" and -1 otherwise, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  /**
   * Shared by id and title; it is typed non-null, and the branches still check for a null result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(${"WorkerPreferencesFormSetRequest.Picker"})"

  override fun fromJson(reader: JsonReader): WorkerPreferencesFormSetRequest.Picker {
    var id: String? = null
    var title: String? = null
    var missingProperty: MutableSet<String?> = mutableSetOf()
    var idSet = false
    var titleSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("id", "id", reader).message
                 // The flag stops the post-loop check from adding a second, missing-property
                 // message for the same id.
                 idSet = true
             } else {
                 id = value
             }
           }
        1 -> {
             val value = stringAdapter.fromJson(reader)
             if (value == null) {
                 missingProperty += Util.unexpectedNull("title", "title", reader).message
                 titleSet = true
             } else {
                 title = value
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
    // Reached only when the "id" key never appeared; a duplicate key simply overwrites the earlier
    // value.
    if (id == null && !idSet) {
        missingProperty += Util.missingProperty("id", "id", reader).message
    }
    if (title == null && !titleSet) {
        missingProperty += Util.missingProperty("title", "title", reader).message
    }
    // For {"title": "A"}, only the missing-id message is present and the read fails; with no
    // messages, both !! below hold.
    if (missingProperty.size > 0) {
        throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return WorkerPreferencesFormSetRequest.Picker(
        id = id!!,
        title = title!!,
    )
  }

  /**
   * Writes both strings in option order; a null Picker throws.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormSetRequest.Picker?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
        writer.name("title")
    stringAdapter.toJson(writer, value.title)
        writer.endObject()
  }
}
