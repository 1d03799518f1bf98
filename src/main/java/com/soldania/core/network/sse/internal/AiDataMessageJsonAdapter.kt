/*
 * Converts AiDataMessage to and from a JSON object whose single required key, "aIMessage", holds a
 * nested object parsed by the AiMessage adapter taken from Moshi. fromJson reads the whole object
 * before judging it. It collects a message for a null or absent key, then throws one
 * JsonDataException. toJson writes back the same single key.
 */
package com.soldania.core.network.sse.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class AiDataMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AiDataMessage>() {
  /**
   * selectName maps "aIMessage" to 0 and any other name to -1, whose name and value are then
   * skipped, so extra keys are tolerated.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aIMessage")

  private val aiMessageAdapter: JsonAdapter<AiMessage> = moshi.adapter(AiMessage::class.java,
      emptySet(), "aIMessage")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AiDataMessage").append(')') }

  override fun fromJson(reader: JsonReader): AiDataMessage {
    var errors: Set<String?> = emptySet()
    var aIMessage: AiMessage? = null
    // Marks an explicit JSON null, which is already reported, so the absent-key check below does
    // not add a second message for the same key.
    var aIMessageWasNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val read = aiMessageAdapter.fromJson(reader)
          if (read == null) {
            errors = errors + Util.unexpectedNull("aIMessage", "aIMessage", reader).message
            aIMessageWasNull = true
          } else {
            aIMessage = read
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

    if (!aIMessageWasNull && aIMessage == null) {
      errors = errors + Util.missingProperty("aIMessage", "aIMessage", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // The !! cannot throw here, because every path that leaves aIMessage null has added an error
    // and thrown above.
    val result: AiDataMessage = AiDataMessage(
        aIMessage = aIMessage!!)

    return result
  }

  override fun toJson(writer: JsonWriter, entity: AiDataMessage?) {
    if (entity == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    entity.toJson(writer)
  }

  private fun AiDataMessage.toJson(writer: JsonWriter) {
    writer.beginObject()
    writer.name("aIMessage")
    aiMessageAdapter.toJson(writer, aIMessage)
    writer.endObject()
  }
}
