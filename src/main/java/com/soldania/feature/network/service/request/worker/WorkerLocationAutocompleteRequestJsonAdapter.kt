/*
 * Converts WorkerLocationAutocompleteRequest to and from a JSON object keyed text, category and
 * maxResults, with one String adapter serving both text fields. fromJson reads keys in any order,
 * skips unknown ones, and collects every null or missing required field into one
 * JsonDataException. It then picks a constructor call by whether maxResults appeared. toJson
 * writes the three keys in a fixed order.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerLocationAutocompleteRequestJsonAdapter internal constructor(
  moshi: Moshi,
) : JsonAdapter<WorkerLocationAutocompleteRequest>() {
  /**
   * Key order fixes the indexes selectName returns, which the when branches below match: 0 is
   * text, 1 is category, 2 is maxResults.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "category", "maxResults")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val maxResultsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxResults")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerLocationAutocompleteRequest)"

  override fun fromJson(reader: JsonReader): WorkerLocationAutocompleteRequest {
    // All messages are gathered so that one exception names every bad field.
    var errors: Set<String?> = emptySet()
    var text: String? = null
    var category: String? = null
    var maxResults: Int? = null
    // Marks a key seen as JSON null, so the checks after the loop do not also report it as
    // missing.
    var textWasNull = false
    var categoryWasNull = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val result = textAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("text", "text", reader).message
            textWasNull = true
          } else {
            text = result
          }
        }

        1 -> {
          val result = textAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("category", "category", reader).message
            categoryWasNull = true
          } else {
            category = result
          }
        }

        2 -> {
          maxResults = maxResultsAdapter.fromJson(reader)
          // maxResults was given, so its default is not used
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    if (!textWasNull && text == null) {
      errors = errors + Util.missingProperty("text", "text", reader).message
    }
    if (!categoryWasNull && category == null) {
      errors = errors + Util.missingProperty("category", "category", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // mask0 starts at -1 (0xffffffff), and clearing bit 2 gives 0xfffffffb. So this branch means
    // maxResults appeared, and its value, even null, is passed. If the key was absent, the
    // constructor's own default applies.
    if (mask0 == 0xfffffffb.toInt()) {
      return WorkerLocationAutocompleteRequest(
        text = text!!,
        category = category!!,
        maxResults = maxResults
      )
    } else {
      return WorkerLocationAutocompleteRequest(
        text = text!!,
        category = category!!
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerLocationAutocompleteRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("category")
    textAdapter.toJson(writer, value.category)
    // A null maxResults still gets its name written; whether it shows in the output depends on the
    // writer's serializeNulls setting.
    writer.name("maxResults")
    maxResultsAdapter.toJson(writer, value.maxResults)
    writer.endObject()
  }
}
