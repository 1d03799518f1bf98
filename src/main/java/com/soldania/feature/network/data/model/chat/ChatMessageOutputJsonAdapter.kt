/*
 * Converts ChatMessageOutput to and from a JSON object keyed id, message, type, date and sections.
 * fromJson reads every key first and gathers problems into one error set. After endObject it
 * checks the four required strings and throws a single JsonDataException listing every problem,
 * joined by newlines. A per-field flag stops a key that was present but null from also being
 * reported as missing. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatMessageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatMessageOutput>() {
  /**
   * The position of each name here is the index matched by the when branches below, from 0 for id
   * to 4 for sections.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "type", "date", "sections")

  private val stringAdapter: JsonAdapter<
    String,
  > = moshi.adapter(String::class.java, emptySet(), "id")

  private val listAdapter: JsonAdapter<
    List<String>?,
  > =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        String::class.java,
      ),
      emptySet(),
      "sections",
    )

  override fun fromJson(reader: JsonReader): ChatMessageOutput {
    var errors: Set<String?> = emptySet()

    reader.beginObject()

    var id: String? = null
    var message: String? = null
    var type: String? = null
    var date: String? = null
    var sections: List<String>? = null

    // These flags mark keys that appeared with a null value, so the missing-key check after
    // endObject skips them.
    var id_Error = false

    var message_Error = false

    var type_Error = false

    var date_Error = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value: String? = stringAdapter.fromJson(reader)

          if (value == null) {
            errors += Util.unexpectedNull("id", "id", reader).message
            id_Error = true
          } else {
            id = value
          }
        }

        1 -> {
          val value: String? = stringAdapter.fromJson(reader)

          if (value == null) {
            errors += Util.unexpectedNull("message", "message", reader).message
            message_Error = true
          } else {
            message = value
          }
        }

        2 -> {
          val value: String? = stringAdapter.fromJson(reader)

          if (value == null) {
            errors += Util.unexpectedNull("type", "type", reader).message
            type_Error = true
          } else {
            type = value
          }
        }

        3 -> {
          val value: String? = stringAdapter.fromJson(reader)

          if (value == null) {
            errors += Util.unexpectedNull("date", "date", reader).message
            date_Error = true
          } else {
            date = value
          }
        }

        // sections accepts null and stays null when absent, so it needs no error tracking.
        4 ->
          sections = listAdapter.fromJson(reader)

        // Unknown key: skip its name and value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Report required keys that never appeared, unless already reported as null
    if (!id_Error && id == null) {
      errors += Util.missingProperty("id", "id", reader).message
    }

    if (!message_Error && message == null) {
      errors += Util.missingProperty("message", "message", reader).message
    }

    if (!type_Error && type == null) {
      errors += Util.missingProperty("type", "type", reader).message
    }

    if (!date_Error && date == null) {
      errors += Util.missingProperty("date", "date", reader).message
    }

    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // Each !! holds because a null required field always added an error above, and a non-empty
    // error set has already thrown.
    return ChatMessageOutput(
      id = id!!,
      message = message!!,
      type = type!!,
      date = date!!,
      sections = sections,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: ChatMessageOutput?,
  ) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("message")
    stringAdapter.toJson(writer, value.message)

    writer.name("type")
    stringAdapter.toJson(writer, value.type)

    writer.name("date")
    stringAdapter.toJson(writer, value.date)

    // sections is written even when null, and whether the key then appears depends on the writer's
    // serializeNulls setting.
    writer.name("sections")
    listAdapter.toJson(writer, value.sections)

    writer.endObject()
  }

  override fun toString() = "GeneratedJsonAdapter(ChatMessageOutput)"
}
