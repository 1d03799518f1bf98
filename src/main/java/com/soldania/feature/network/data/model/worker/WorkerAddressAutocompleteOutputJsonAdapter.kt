/*
 * Reads and writes a WorkerAddressAutocompleteOutput as a JSON object with one required key,
 * address, plus the optional base keys __type, objectId and className. All four keys are handled
 * by a single String adapter. fromJson skips unknown keys, gathers every null or missing-value
 * message into one set and throws a single JsonDataException after the object closes. Present base
 * values are assigned onto the built object, and toJson writes all four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerAddressAutocompleteOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerAddressAutocompleteOutput>() {
  /**
   * Index order here matches the when branches in fromJson: 0 address, 1 __type, 2 objectId, 3
   * className.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "__type", "objectId",
      "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader): WorkerAddressAutocompleteOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var address: String? = null
    // Marks an explicit null so the absent-key check does not report address twice; {"address":
    // null} gives one unexpected-null message, and {} gives one missing-property message.
    var addressNull = false
    var type: String? = null

    var objectId: String? = null

    var className: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val address0 = this.stringAdapter.fromJson(reader)
          if (address0 == null) {
            errors = errors + Util.unexpectedNull("address", "address", reader).message
            addressNull = true
          } else {
            address = address0
          }
        }
        // Optional keys record an error on explicit null but are never checked for absence.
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
    // True only when the address key never appeared at all, since an explicit null was already
    // reported inside the loop.
    if (!addressNull && address == null) {
      errors = errors + Util.missingProperty("address", "address", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The error check above leaves address non-null here, which the !! relies on.
    val result = WorkerAddressAutocompleteOutput(
        address = address!!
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

  override fun toJson(writer: JsonWriter, value: WorkerAddressAutocompleteOutput?) {
    // A null value throws, so callers that need to write nulls must use nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    this.stringAdapter.toJson(writer, value.address)
    writer.name("__type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerAddressAutocompleteOutput)"
}
