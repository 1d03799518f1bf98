/*
 * Converts JSON to and from WorkerAddressAutocompleteSectionOutput for Moshi, typed against the
 * IziCoreNetworkObject base. fromJson makes one pass over the object's keys and stores each
 * recognized value in a local. It gathers null-value errors for the required keys and, only after
 * the object closes, either throws them all together or builds the result. The two constructor
 * fields are tracked in a bit mask, so a key absent from the JSON leaves the constructor's default
 * in force. __type, objectId and className are assigned to the built object afterwards, and toJson
 * writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class WorkerAddressAutocompleteSectionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IziCoreNetworkObject>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches below depend
   * on this order; a new key must be appended with a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionContent",
      "sectionTitle", "__type", "objectId", "className")

  @Suppress("UNCHECKED_CAST")
  private val sectionContentAdapter: JsonAdapter<List<WorkerAddressAutocompleteOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerAddressAutocompleteOutput::class.java), emptySet(), "sectionContent")

  private val sectionTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sectionTitle")

  /**
   * Shared by __type, objectId and className, all three being plain strings.
   */
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): IziCoreNetworkObject {
    // Errors are collected rather than thrown at once, so every null required key in one object is
    // reported in a single JsonDataException.
    var errorKeys: Set<String?> = emptySet()
    reader.beginObject()
    // Each cleared bit marks a constructor parameter that was read from the JSON
    var mask0 = -1
    var sectionContent: List<WorkerAddressAutocompleteOutput>? = null
    var sectionTitle: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its whole value are
          // skipped to move past an unknown key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = sectionContentAdapter.fromJson(reader)
          if (value == null) {
            errorKeys = errorKeys +
                JsonErrors.unexpectedNull("sectionContent", "sectionContent", reader).message
          } else {
            sectionContent = value
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // No null check here: an explicit JSON null is stored and handed to the constructor,
          // whereas an absent key leaves the default.
          sectionTitle = sectionTitleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        3 -> {
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("objectId", "objectId",
                reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
          val value = typeAdapter.fromJson(reader)
          if (value == null) {
            errorKeys = errorKeys + JsonErrors.unexpectedNull("className", "className",
                reader).message
          } else {
            className = value
          }
        }
      }
    }
    reader.endObject()
    if (errorKeys.isNotEmpty()) {
      throw JsonDataException(errorKeys.joinToString("\n"))
    }
    // Example: both keys present clear bits 0 and 1, giving 0xfffffffc; only sectionContent gives
    // 0xfffffffe; neither leaves -1 and falls to else, using every default. The non-null list cast
    // holds because a null sectionContent would already have thrown.
    val result = when (mask0) {
      0xfffffffc.toInt() -> WorkerAddressAutocompleteSectionOutput(
          sectionContent = sectionContent as List<WorkerAddressAutocompleteOutput>,
          sectionTitle = sectionTitle
      )
      0xfffffffe.toInt() -> WorkerAddressAutocompleteSectionOutput(
          sectionContent = sectionContent as List<WorkerAddressAutocompleteOutput>
      )
      0xfffffffd.toInt() -> WorkerAddressAutocompleteSectionOutput(
          sectionTitle = sectionTitle
      )
      else -> WorkerAddressAutocompleteSectionOutput()
    }
    // Set after construction and only when present, so an absent key keeps the object's own
    // initial value.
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

  override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Any other IziCoreNetworkObject subtype fails this cast with ClassCastException.
    val output = value as WorkerAddressAutocompleteSectionOutput
    writer.beginObject()
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, output.sectionContent)
    writer.name("sectionTitle")
    sectionTitleAdapter.toJson(writer, output.sectionTitle)
    writer.name("__type")
    typeAdapter.toJson(writer, output.type)
    writer.name("objectId")
    typeAdapter.toJson(writer, output.objectId)
    writer.name("className")
    typeAdapter.toJson(writer, output.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerAddressAutocompleteSectionOutput)"
}
