/*
 * Converts MonitoringStatusOutput to and from JSON with the keys type, from and to. type is
 * required and non-null: fromJson reports it once, either as an explicit null or as missing, and
 * throws after the object ends. from and to accept both null and absence. toJson writes the three
 * keys in order.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonitoringStatusOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitoringStatusOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "from", "to")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Also a String adapter; it reads from and to, where null is accepted without an error.
   */
  private val stringAdapter2: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "from")

  override fun fromJson(reader: JsonReader): MonitoringStatusOutput {
    var type: String? = null
    var from: String? = null
    var to: String? = null
    // Set once an explicit null was reported, so "type" is not also reported as missing.
    var typeWasNull = false
    var _result_error: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            _result_error += Util.unexpectedNull("type", "type", reader).message
            typeWasNull = true
          }
        }
        1 -> {
          from = stringAdapter2.fromJson(reader)
        }
        2 -> {
          to = stringAdapter2.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after the loop because absence is only known once every key has been seen; for example,
    // {"from":"a"} gives a missing-property error for type, and the read throws.
    if (!typeWasNull && type == null) {
      _result_error += Util.missingProperty("type", "type", reader).message
    }
    if (_result_error.size > 0) {
      throw JsonDataException(_result_error.joinToString("\n"))
    }
    // The error check above guarantees type is non-null here, so the cast cannot fail.
    val result = MonitoringStatusOutput(
        type = type as String,
        from = from,
        to = to
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: MonitoringStatusOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("from")
    // A null from or to goes through the adapter as a JSON null, which Moshi's writer drops
    // together with its name unless serializeNulls is on.
    stringAdapter2.toJson(writer, value.from)
    writer.name("to")
    stringAdapter2.toJson(writer, value.to)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MonitoringStatusOutput)"
}
