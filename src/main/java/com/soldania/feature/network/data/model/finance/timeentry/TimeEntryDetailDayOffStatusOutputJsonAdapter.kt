/*
 * Converts TimeEntryDetailDayOffStatusOutput to and from a JSON object. fromJson reads each name
 * against a five-entry options table, gathers every unexpected-null and missing-property message,
 * and throws them together before any model is built. Only after construction are non-null __type,
 * objectId and className values set on the inherited fields. toJson writes all five names.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class TimeEntryDetailDayOffStatusOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimeEntryDetailDayOffStatusOutput>() {
  /**
   * The when branches below depend on this index order: value is 0, text is 1, and the three
   * inherited fields follow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "text", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): TimeEntryDetailDayOffStatusOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var value_: String? = null
    // Set when value arrives as an explicit JSON null, so the missing-property check after the
    // loop skips it and only one error is reported.
    var value_Null: Boolean = false
    var text: String? = null
    var `type`: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            value_Null = true
            // The error names the property as value_ and the JSON key as value.
            errors += Util.unexpectedNull("value_", "value", reader).message
          }
        }
        1 -> {
          // A null text is an error even though text has a default, because that default only
          // covers an absent key.
          text = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("text", "text", reader).message
            null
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
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"text":"x"} value never appears, so this adds a missing-property error and the parse
    // fails.
    if (!value_Null && value_ == null) {
      errors += Util.missingProperty("value_", "value", reader).message
    }
    if (errors.any()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // value_ is non-null here because any null or absent value already threw; an absent text
    // becomes "".
    val result = TimeEntryDetailDayOffStatusOutput(
        value = value_!!,
        text = text ?: ""
    )
    `type`?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TimeEntryDetailDayOffStatusOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("TimeEntryDetailDayOffStatusOutput").append(')') }
}
