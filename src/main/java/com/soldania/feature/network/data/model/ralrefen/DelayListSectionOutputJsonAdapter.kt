/*
 * Converts DelayListSectionOutput to and from JSON with Moshi. fromJson reads sectionContent
 * through a list adapter that Moshi builds for DelayListCellOutput elements, so a failing cell
 * throws from inside that call before this adapter checks its own errors. It gathers null-value
 * errors for every key, throws them together, then builds the section and copies __type, objectId
 * and className onto it.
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

class DelayListSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DelayListSectionOutput>() {

  override fun toString(): String = "GeneratedJsonAdapter(DelayListSectionOutput)"

  /**
   * selectName returns these indices: 0 sectionContent, 1 __type, 2 objectId, 3 className; unknown
   * keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sectionContent",
      "__type",
      "objectId",
      "className")

  private val listOfDelayListCellOutputAdapter: JsonAdapter<List<DelayListCellOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DelayListCellOutput::class.java),
      emptySet(), "sectionContent")

  /**
   * Shared by __type, objectId and className, each of which treats an explicit JSON null as an
   * error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): DelayListSectionOutput {
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Error messages are collected while reading and thrown together at the end
    var errors: Set<String?> = emptySet()
    var sectionContent: List<DelayListCellOutput>? = null
    // Constructor parameters that were not read keep their default values
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sectionContent = listOfDelayListCellOutputAdapter.fromJson(reader) ?: run {
            errors += unexpectedNull("sectionContent", "sectionContent", reader).message
            sectionContent
          }
          // Clearing bit 0 picks the constructor call that passes the parsed list. An explicit
          // null has already added an error, and the throw after the loop keeps the assertion
          // below from seeing it.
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // For {"sectionContent":[]} mask is -2 and an empty list is passed; for {} mask stays -1 and
    // the default empty list is used.
    val result = if (mask == -2) {
      DelayListSectionOutput(
        sectionContent = sectionContent!!
      )
    } else {
      DelayListSectionOutput()
    }.apply {
      type?.let { this.type = it }
      objectId?.let { this.objectId = it }
      className?.let { this.className = it }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DelayListSectionOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionContent")
    listOfDelayListCellOutputAdapter.toJson(writer, value_.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
