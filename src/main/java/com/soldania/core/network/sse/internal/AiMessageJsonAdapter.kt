/*
 * Reads and writes AiMessage as a JSON object with the keys id, message, type, date and sections.
 * One String adapter serves all four string keys, while sections goes through a List<String>
 * adapter that accepts null. fromJson consumes the whole object first and gathers every null or
 * missing required key into one error set. It then throws a single JsonDataException; a mask
 * records whether sections appeared, which decides which constructor call is used. toJson writes
 * the five keys in that order.
 */
package com.soldania.core.network.sse.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class AiMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AiMessage>() {
  /**
   * The order fixes the indexes: selectName returns 0 to 4 for these names as listed, matching the
   * when branches below, and -1 for any other name, which is skipped with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "type", "date",
      "sections")

  /**
   * The same instance also parses message, type and date, even though it is requested under the
   * name "id".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val sectionsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "sections")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AiMessage").append(')') }

  override fun fromJson(reader: JsonReader): AiMessage {
    var errors: Set<String?> = emptySet()
    var id: String? = null
    // Each WasNull flag separates an explicit JSON null, already reported as unexpected, from an
    // absent key, so the missing-property checks below never report one key twice.
    var idWasNull = false
    var message: String? = null
    var messageWasNull = false
    var type: String? = null
    var typeWasNull = false
    var date: String? = null
    var dateWasNull = false
    var sections: List<String>? = null
    // Bit 4 is cleared once "sections" has been read, so its default is not applied.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val read = stringAdapter.fromJson(reader)
          if (read == null) {
            errors = errors + Util.unexpectedNull("id", "id", reader).message
            idWasNull = true
          } else {
            id = read
          }
        }
        1 -> {
          val read = stringAdapter.fromJson(reader)
          if (read == null) {
            errors = errors + Util.unexpectedNull("message", "message", reader).message
            messageWasNull = true
          } else {
            message = read
          }
        }
        2 -> {
          val read = stringAdapter.fromJson(reader)
          if (read == null) {
            errors = errors + Util.unexpectedNull("type", "type", reader).message
            typeWasNull = true
          } else {
            type = read
          }
        }
        3 -> {
          val read = stringAdapter.fromJson(reader)
          if (read == null) {
            errors = errors + Util.unexpectedNull("date", "date", reader).message
            dateWasNull = true
          } else {
            date = read
          }
        }
        4 -> {
          sections = sectionsAdapter.fromJson(reader)
          // -17 is -1 with 16 subtracted, meaning every bit is set except bit 4. An explicit null
          // for sections is stored as a normal value because the property is nullable, and it is
          // never reported as an error.
          mask = -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (!idWasNull && id == null) {
      errors = errors + Util.missingProperty("id", "id", reader).message
    }
    if (!messageWasNull && message == null) {
      errors = errors + Util.missingProperty("message", "message", reader).message
    }
    if (!typeWasNull && type == null) {
      errors = errors + Util.missingProperty("type", "type", reader).message
    }
    if (!dateWasNull && date == null) {
      errors = errors + Util.missingProperty("date", "date", reader).message
    }
    // Example: an object holding only id and "date": null yields an unexpected-null message for
    // date plus missing-property messages for message and type, joined by newlines into one
    // exception.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    val result: AiMessage
    // mask equals -17 only when the sections key was present, so its read value, even null, is
    // passed explicitly. An absent key takes the second call and the constructor default.
    if (mask == -17) {
      // These !! calls cannot throw, because any required field left null added an error and threw
      // above.
      result = AiMessage(
          id = id!!,
          message = message!!,
          type = type!!,
          date = date!!,
          sections = sections
      )
    } else {
      result = AiMessage(
          id = id!!,
          message = message!!,
          type = type!!,
          date = date!!
      )
    }


    return result
  }

  override fun toJson(writer: JsonWriter, entity: AiMessage?) {
    if (entity == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    entity.toJson(writer)
  }

  private fun AiMessage.toJson(writer: JsonWriter) {
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, id)
    writer.name("message")
    stringAdapter.toJson(writer, message)
    writer.name("type")
    stringAdapter.toJson(writer, type)
    writer.name("date")
    stringAdapter.toJson(writer, date)
    // sections is passed even when null; whether a null pair then appears in the output depends on
    // the writer's serializeNulls setting.
    writer.name("sections")
    sectionsAdapter.toJson(writer, sections)
    writer.endObject()
  }
}
