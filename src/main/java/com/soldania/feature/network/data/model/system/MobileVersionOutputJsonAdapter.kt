/*
 * Converts MobileVersionOutput to and from JSON with the keys version, askUpgrade, forceUpgrade,
 * __type, objectId and className. fromJson reads each known key through one of two shared adapters
 * and collects explicit-null errors. It throws all of them together once the object ends. A
 * missing key falls back to a default, while a key present as null is an error. The three metadata
 * keys are assigned on the instance after construction, and toJson writes all six keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class MobileVersionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileVersionOutput>() {
  /**
   * The order here sets the indices matched by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "askUpgrade",
      "forceUpgrade", "__type", "objectId", "className")

  /**
   * Shared by version and the three metadata keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "version")

  /**
   * Shared by askUpgrade and forceUpgrade.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(),
      "askUpgrade")

  override fun fromJson(reader: JsonReader): MobileVersionOutput {
    var version: String? = null
    var askUpgrade: Boolean? = null
    var forceUpgrade: Boolean? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    var _result_error: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = stringAdapter.fromJson(reader)
          if (version == null) {
            // A null value fails even though the constructor has a default; only an absent key
            // uses the default.
            _result_error += Util.unexpectedNull("version", "version", reader).message
          }
        }
        1 -> {
          askUpgrade = booleanAdapter.fromJson(reader)
          if (askUpgrade == null) {
            _result_error += Util.unexpectedNull("askUpgrade", "askUpgrade", reader).message
          }
        }
        2 -> {
          forceUpgrade = booleanAdapter.fromJson(reader)
          if (forceUpgrade == null) {
            _result_error += Util.unexpectedNull("forceUpgrade", "forceUpgrade", reader).message
          }
        }
        3 -> {
          __type = stringAdapter.fromJson(reader)
          if (__type == null) {
            _result_error += Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        4 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            _result_error += Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        5 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            _result_error += Util.unexpectedNull("className", "className", reader).message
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
    // All null-value errors gathered in the loop end up in one exception, joined by newlines.
    if (_result_error.size > 0) {
      throw JsonDataException(_result_error.joinToString("\n"))
    }
    // Fields missing from the JSON take the constructor's defaults.
    val result = MobileVersionOutput(
        version = version ?: "",
        askUpgrade = askUpgrade ?: false,
        forceUpgrade = forceUpgrade ?: false
    ).apply {
      // Assigned only when present, so an absent key leaves the instance's own value.
      if (__type != null) {
        this.type = __type as String
      }
      if (objectId != null) {
        this.objectId = objectId as String
      }
      if (className != null) {
        this.className = className as String
      }
    }
    return result
  }

  /**
   * A null value throws; callers that need null support wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MobileVersionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("askUpgrade")
    booleanAdapter.toJson(writer, value.askUpgrade)
    writer.name("forceUpgrade")
    booleanAdapter.toJson(writer, value.forceUpgrade)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MobileVersionOutput)"
}
