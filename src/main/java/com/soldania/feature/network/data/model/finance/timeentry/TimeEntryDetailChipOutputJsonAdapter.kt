/*
 * Reads and writes TimeEntryDetailChipOutput as a JSON object. fromJson walks the object once,
 * matching each name against a fixed options table and collecting every null or missing-field
 * problem into one error set. It builds the model only when that set is empty, and then copies any
 * __type, objectId and className values onto the inherited fields. toJson writes all five names
 * back in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class TimeEntryDetailChipOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimeEntryDetailChipOutput>() {
  /**
   * selectName returns the index of a matched name here, so the when branches below depend on this
   * order of 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "color", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): TimeEntryDetailChipOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var color: String? = null
    // Marks an explicit JSON null for color, so the missing check after the loop does not add a
    // second error for the same field.
    var colorNull: Boolean = false
    var `type`: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("title", "title", reader).message
            null
          }
        }
        1 -> {
          color = stringAdapter.fromJson(reader)
          if (color == null) {
            colorNull = true
            errors += Util.unexpectedNull("color", "color", reader).message
          }
        }
        2 -> {
          `type` = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("__type", "__type", reader).message
            null
          }
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
            null
          }
        }
        4 -> {
          className = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("className", "className", reader).message
            null
          }
        }
        else -> {
          // Names not in the options table, such as "id", are skipped together with their value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When color is absent from the object, as in {"title":"A"}, a missing-property error is added
    // here.
    if (!colorNull && color == null) {
      errors += Util.missingProperty("color", "color", reader).message
    }
    // All collected messages are thrown together, one per line, rather than failing on the first
    // problem.
    if (errors.any()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // With {"color":"red"} this gives title "" and color "red"; color cannot be null here because
    // the checks above would have thrown.
    val result = TimeEntryDetailChipOutput(
        title = title ?: "",
        color = color!!
    )
    `type`?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TimeEntryDetailChipOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TimeEntryDetailChipOutput").append(')') }
}
