/*
 * Converts a WorkerPreferencesFormSetRequest.PickerMulti, with an optional id and a required
 * title, to and from JSON. Reading records in a bit mask whether "id" appeared, so the
 * constructor's default for id applies only when the key is absent. Title problems, null or
 * missing, are gathered and thrown as a JsonDataException. Writing always emits id, then title.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerPreferencesFormSetRequest_PickerMultiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesFormSetRequest.PickerMulti>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  /**
   * Nullable string adapter used for id, so a JSON null is accepted rather than reported.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Non-null string adapter for title, whose null results are treated as errors.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String =
      "GeneratedJsonAdapter(${"WorkerPreferencesFormSetRequest.PickerMulti"})"

  override fun fromJson(reader: JsonReader): WorkerPreferencesFormSetRequest.PickerMulti {
    var id: String? = null
    var title: String? = null
    // Bit 0 is cleared once "id" has been read from the JSON.
    var mask0 = -1
    var missingProperty: MutableSet<String?> = mutableSetOf()
    var titleSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             id = stringAdapter.fromJson(reader)
             // Clearing bit 0 turns -1 into 0xfffffffe, which the check after the loop compares
             // against.
             mask0 = mask0 and 0xfffffffe.toInt()
           }
        1 -> {
             val value = titleAdapter.fromJson(reader)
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
    // Reached only for a title key that never appeared.
    if (title == null && !titleSet) {
        missingProperty += Util.missingProperty("title", "title", reader).message
    }
    if (missingProperty.size > 0) {
        throw JsonDataException(missingProperty.joinToString("\n"))
    }
    // An absent "id" keeps its constructor default.
    if (mask0 == 0xfffffffe.toInt()) {
      // The key was present, so the read id is passed even if null; {"id": null, "title": "A"}
      // gives a null id, not the default.
      return WorkerPreferencesFormSetRequest.PickerMulti(
          id = id,
          title = title!!,
      )
    }
    // The mask is still -1, so no "id" key appeared and the constructor's default is used.
    return WorkerPreferencesFormSetRequest.PickerMulti(
        title = title!!,
    )
  }

  /**
   * Both keys are always written; a null id is passed to the writer as is, and a null PickerMulti
   * throws.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPreferencesFormSetRequest.PickerMulti?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
        writer.name("title")
    titleAdapter.toJson(writer, value.title)
        writer.endObject()
  }
}
