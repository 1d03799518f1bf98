package com.soldania.feature.network.data.model.chat

import Yq.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatSessionIdOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatSessionIdOutput>() {
  /**
   * selectName returns 0 for this key and -1 for any other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

  private val stringAdapter: JsonAdapter<
    String,
  > = moshi.adapter(String::class.java, emptySet(), "sessionId")

  override fun fromJson(reader: JsonReader): ChatSessionIdOutput {
    // Problems are gathered in a set and thrown as one exception, joined by newlines.
    var errors: Set<String?> = emptySet()

    reader.b()

    var sessionId: String? = null

    // Set when "sessionId" appeared as null, so the missing-key check below adds no second
    // message.
    var sessionId_Error = false

    while (reader.n()) {
      when (reader.selectName(options)) {
        0 -> {
          val value: String? = stringAdapter.fromJson(reader)

          if (value == null) {
            errors += b_2.v("sessionId", "sessionId", reader).message
            sessionId_Error = true
          } else {
            sessionId = value
          }
        }

        // Unknown key: skip its name and value
        -1 -> {
          reader.a0()
          reader.b0()
        }
      }
    }

    reader.h()

    if (!sessionId_Error && sessionId == null) {
      errors += b_2.n("sessionId", "sessionId", reader).message
    }

    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // The !! holds: a null sessionId always added an error, so reaching here means it was set.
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

    writer.c()

    writer.x("sessionId")
    stringAdapter.toJson(writer, value.sessionId)

    writer.n()
  }

  override fun toString() = "GeneratedJsonAdapter(ChatSessionIdOutput)"
}
