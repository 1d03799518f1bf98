/*
 * Converts a WorkerAddressAutocompletePageOutput to and from JSON. It uses a List adapter for
 * WorkerAddressAutocompleteSectionOutput elements for sections and one String adapter for __type,
 * objectId and className. No key is required: fromJson skips unknown names and records a message
 * for any key given as explicit null. It throws all messages together once the object closes, and
 * otherwise builds the page, using an empty list when sections never appeared. toJson writes the
 * four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerAddressAutocompletePageOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerAddressAutocompletePageOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type", "objectId",
      "className")

  /**
   * Types.newParameterizedType gives Moshi the full List<WorkerAddressAutocompleteSectionOutput>
   * type, so each element is decoded as a section object rather than as a raw map.
   */
  private val sectionsAdapter: JsonAdapter<List<WorkerAddressAutocompleteSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerAddressAutocompleteSectionOutput::class.java), emptySet(), "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader): WorkerAddressAutocompletePageOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    // There is no null flag or missing-property check for sections, because an absent list is
    // replaced with emptyList below; an explicit null is still an error.
    var sections: List<WorkerAddressAutocompleteSectionOutput>? = null
    var type: String? = null

    var objectId: String? = null

    var className: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val sections0 = this.sectionsAdapter.fromJson(reader)
          if (sections0 == null) {
            errors = errors + Util
                .unexpectedNull("sections", "sections", reader).message
          } else {
            sections = sections0
          }
        }
        1 -> {
          val type0 = this.stringAdapter.fromJson(reader)
          if (type0 == null) {
            errors = errors + Util
                .unexpectedNull("__type", "__type", reader).message
          } else {
            type = type0
          }
        }
        2 -> {
          val objectId0 = this.stringAdapter.fromJson(reader)
          if (objectId0 == null) {
            errors = errors + Util
                .unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = objectId0
          }
        }
        3 -> {
          val className0 = this.stringAdapter.fromJson(reader)
          if (className0 == null) {
            errors = errors + Util
                .unexpectedNull("className", "className", reader).message
          } else {
            className = className0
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
      throw JsonDataException(errors.joinToString("\n"))
    }
    val result = WorkerAddressAutocompletePageOutput(
        sections = sections ?: emptyList()
    )
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: WorkerAddressAutocompletePageOutput?) {
    // Null values throw, so wrap the adapter in nullSafe() when nulls are possible.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    this.sectionsAdapter.toJson(writer, value.sections)
    writer.name("__type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerAddressAutocompletePageOutput)"
}
