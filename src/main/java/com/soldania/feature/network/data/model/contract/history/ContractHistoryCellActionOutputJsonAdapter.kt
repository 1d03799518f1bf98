/*
 * Converts JSON objects to and from ContractHistoryCellActionOutput for Moshi. fromJson walks the
 * object key by key and keeps the two required strings and the three inherited optional strings in
 * locals. It collects every problem as a message instead of stopping at the first, and throws them
 * all together after the object is closed. Only then is the instance built and the inherited
 * fields copied onto it. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContractHistoryCellActionOutputJsonAdapter (
  moshi: Moshi
) : JsonAdapter<ContractHistoryCellActionOutput>() {
  /**
   * The position of each name here is the index matched in the when branches of fromJson, so
   * reordering or inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  init {
    options = JsonReader.Options.of("type", "query", "__type",
        "objectId", "className")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "type")
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter")
      append("(ContractHistoryCellActionOutput)")
  }

  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override fun fromJson(reader: JsonReader): ContractHistoryCellActionOutput {
    // A Set, so an identical message produced twice is reported once; the joined text becomes the
    // JsonDataException message.
    var _errorMessages_ : Set<String?> = setOf()
    reader.beginObject()
    var type: String? = null
    var typeMissing: Boolean = false
    var query: String? = null
    var queryMissing: Boolean = false
    var __type_: String? = null
    var objectId_: String? = null
    var className_: String? = null
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for type records an unexpectedNull message and sets typeMissing, so the
        // later missing-property check does not add a second message for the same key.
        0 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run {
                _errorMessages_ += Util.unexpectedNull("type", "type", reader).message
                typeMissing = true
                continue
          }
          type = fromJson
        }
        1 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run {
                _errorMessages_ += Util.unexpectedNull("query", "query", reader).message
                queryMissing = true
                continue
          }
          query = fromJson
        }
        2 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run { _errorMessages_ += Util.unexpectedNull("__type", "__type", reader).message
                continue }
          __type_ = fromJson
        }
        3 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run { _errorMessages_ += Util.unexpectedNull("objectId",
                      "objectId", reader).message
                continue }
          objectId_ = fromJson
        }
        4 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run {
            _errorMessages_ += Util.unexpectedNull("className", "className", reader).message
            continue }
          className_ = fromJson
        }
        }
    }
    reader.endObject()
    // Example: {"type":"link"} leaves query null with queryMissing false, so a missingProperty
    // message for query is added and the method throws.
    if (!typeMissing && type == null) {
      _errorMessages_ += Util.missingProperty("type", "type", reader).message
    }
    if (!queryMissing && query == null) {
      _errorMessages_ += Util.missingProperty("query", "query", reader).message
    }
    if (_errorMessages_.size != 0) {
        throw JsonDataException(_errorMessages_.joinToString("\n"))
    }
    // The assertions cannot fail here, because any null required value has already produced a
    // message and thrown. Inherited fields are assigned only when their key carried a value, so
    // absent keys leave whatever the object already holds.
    return ContractHistoryCellActionOutput(
        type = type!!,
        query = query!!
      ).apply {
          if (__type_ != null)
              __type = __type_
          if (objectId_ != null)
              objectId = objectId_
          if (className_ != null)
              className = className_
      }
  }

  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override fun toJson(writer: JsonWriter, value: ContractHistoryCellActionOutput?) {
    // Null is rejected rather than written; callers that need to write null must use the
    // nullSafe() wrapper, as the message says.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
        stringAdapter.toJson(writer, value.type)
    writer.name("query")
        stringAdapter.toJson(writer, value.query)
    writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
        stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
