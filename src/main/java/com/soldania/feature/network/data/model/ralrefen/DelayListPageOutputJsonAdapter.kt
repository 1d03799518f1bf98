/*
 * Converts DelayListPageOutput to and from JSON with Moshi. fromJson reads sections through a list
 * adapter that Moshi builds for DelayListSectionOutput elements, and it collects a null-value
 * error for any key. It throws those errors together before building the object, and toJson writes
 * the four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class DelayListPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DelayListPageOutput>() {

  override fun toString(): String = "GeneratedJsonAdapter(DelayListPageOutput)"

  /**
   * Index order here is what selectName returns: 0 sections, 1 __type, 2 objectId, 3 className;
   * unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sections",
      "__type",
      "objectId",
      "className")

  private val listOfDelayListSectionOutputAdapter: JsonAdapter<List<DelayListSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DelayListSectionOutput::class.java),
      emptySet(), "sections")

  /**
   * Shared by all three string keys, each of which rejects an explicit JSON null with an error
   * rather than storing it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): DelayListPageOutput {
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Error messages are collected while reading and thrown together at the end
    var errors: Set<String?> = emptySet()
    var sections: List<DelayListSectionOutput>? = null
    // Constructor parameters that were not read keep their default values
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null adds an error, and the exception thrown after the loop keeps the
          // non-null assertion below from running on it.
          sections = listOfDelayListSectionOutputAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("sections", "sections", reader).message
            sections
          }
          // Clearing bit 0 marks sections as given, so the constructor receives the parsed list
          // instead of its default.
          mask = -2
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("__type", "__type", reader).message
            type
          }
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("objectId", "objectId", reader).message
            objectId
          }
        }
        3 -> {
          className = stringAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("className", "className", reader).message
            className
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned, so the next hasNext check sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // For {} or an object with only unknown keys, mask stays -1 and the page gets an empty
    // sections list.
    val result = if (mask == -2) {
      DelayListPageOutput(
        sections = sections!!
      )
    } else {
      DelayListPageOutput()
    }.apply {
      // Only non-null values are copied, so absent keys leave these properties untouched on the
      // new object.
      type?.let { this.type = it }
      objectId?.let { this.objectId = it }
      className?.let { this.className = it }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DelayListPageOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    listOfDelayListSectionOutputAdapter.toJson(writer, value_.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
