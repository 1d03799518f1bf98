/*
 * Maps ChatSessionIdOutput to and from a JSON object whose one required key is "sessionId".
 * fromJson skips unknown keys and records a null value or a missing key as an error. It throws a
 * JsonDataException only after endObject, so the whole object is consumed first. toJson writes the
 * key every time and rejects a null value.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatSessionIdOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatSessionIdOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

  private val stringAdapter: JsonAdapter<
    String,
  > = moshi.adapter(String::class.java, emptySet(), "sessionId")

  override fun fromJson(reader: JsonReader): ChatSessionIdOutput {
    var errors: Set<String?> = emptySet()

    reader.beginObject()

    var sessionId: String? = null

    // Set when the key held null, so the missing-key check does not report it a second time.
    var sessionId_Error = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value: String? = stringAdapter.fromJson(reader)

          if (value == null) {
            errors += Util.unexpectedNull("sessionId", "sessionId", reader).message
            sessionId_Error = true
          } else {
            sessionId = value
          }
        }

        // Unknown key: skip its name and value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // For example, {} reports a missing sessionId, while {"sessionId": null} reports only the
    // unexpected null.
    if (!sessionId_Error && sessionId == null) {
      errors += Util.missingProperty("sessionId", "sessionId", reader).message
    }

    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // The !! cannot fail here, because a null sessionId always left an error and the throw above
    // ran.
    return ChatSessionIdOutput(
      sessionId = sessionId!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: ChatSessionIdOutput?,
  ) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("sessionId")
    stringAdapter.toJson(writer, value.sessionId)

    writer.endObject()
  }

  override fun toString() = "GeneratedJsonAdapter(ChatSessionIdOutput)"
}
