/*
 * Converts DocCaptureOutput to and from JSON. fromJson reads the object once and matches each name
 * against options. It collects an error for every explicit null and builds the result only when no
 * error was found. An absent flowList becomes empty, and __type, objectId and className are
 * applied after construction. toJson writes the same four names in a fixed order.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class DocCaptureOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocCaptureOutput>() {
  /**
   * These indices must stay aligned with the when branches below: 0 is flowList, 1 to 3 are
   * metadata.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flowList", "__type", "objectId",
      "className")

  /**
   * Each element of flowList is read and written through whatever adapter this Moshi instance
   * supplies for DocCaptureFlowOutput.
   */
  private val flowListAdapter: JsonAdapter<List<DocCaptureFlowOutput>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocCaptureFlowOutput::class.java), emptySet(), "flowList")

  /**
   * Shared by __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): DocCaptureOutput? {
    var flowList: List<DocCaptureFlowOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Errors accumulate so that one exception reports every null field together.
    var errors: Set<String?> = emptySet()

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name and its value are both skipped without an error, so extra fields never
          // fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val result = flowListAdapter.fromJson(reader)
          // An explicit null flowList fails, whereas a missing one becomes empty below.
          if (result == null) {
            errors = errors + Util.unexpectedNull("flowList", "flowList", reader).message
          } else {
            flowList = result
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            type = value
          } else {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            objectId = value
          } else {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            className = value
          } else {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          }
        }
        else -> Unit
      }
    }
    reader.endObject()

    // No field is required, so only explicit nulls fail; an empty object yields an empty flowList.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // For example, both {} and {"flowList":[]} produce an empty flowList, so the two inputs cannot
    // be told apart afterwards.
    val result = DocCaptureOutput(flowList ?: emptyList())
    // Metadata is assigned only when present, leaving those properties untouched otherwise.
    type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value: DocCaptureOutput?) {
    if (value == null) {
      // A top-level null throws. Callers that need to write null must wrap this adapter with
      // nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flowList")
    // Every name is written, even when the metadata value is null. The writer's serializeNulls
    // setting decides whether a null value actually appears.
    flowListAdapter.toJson(writer, value.flowList)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MireLiaOutput)"
}
