/*
 * Converts DataEvent.AiData to and from a JSON object whose one required key, "value", holds an
 * AiDataMessage parsed by the adapter Moshi supplies for that type. fromJson consumes the whole
 * object and skips unknown keys. It gathers a message if "value" is null or absent, then throws
 * one JsonDataException before building the result. toJson writes the same single key.
 */
package com.soldania.core.network.sse.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class DataEvent_AiDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataEvent.AiData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val aiDataMessageAdapter: JsonAdapter<AiDataMessage> = moshi.adapter(AiDataMessage::class.java,
      emptySet(), "value")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DataEvent.AiData").append(')') }

  override fun fromJson(reader: JsonReader): DataEvent.AiData {
    var errors: Set<String?> = emptySet()
    var value_: AiDataMessage? = null
    // This is true only when "value" held an explicit null, which keeps the absent-key check from
    // reporting that key a second time.
    var value_WasNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val read = aiDataMessageAdapter.fromJson(reader)
          if (read == null) {
            errors = errors + Util.unexpectedNull("value_", "value", reader).message
            value_WasNull = true
          } else {
            value_ = read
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

    if (!value_WasNull && value_ == null) {
      errors = errors + Util.missingProperty("value_", "value", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // value_ is certainly non-null here, since a null or missing value threw above.
    val result: DataEvent.AiData = DataEvent.AiData(
        value = value_!!)

    return result
  }

  override fun toJson(writer: JsonWriter, entity: DataEvent.AiData?) {
    if (entity == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    entity.toJson(writer)
  }

  private fun DataEvent.AiData.toJson(writer: JsonWriter) {
    writer.beginObject()
    writer.name("value")
    // The nested object is written by the AiDataMessage adapter, which adds its own "aIMessage"
    // key, giving {"value":{"aIMessage":{...}}}.
    aiDataMessageAdapter.toJson(writer, value)
    writer.endObject()
  }
}
