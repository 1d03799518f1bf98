/*
 * Converts a checklist entry to and from JSON with Moshi, using one delegate adapter per field
 * type and sharing stringAdapter across every non-null string key. fromJson reads keys in any
 * order into local variables and tracks which required keys arrived as explicit nulls. It then
 * checks for missing type, title and status before building the object, collecting all problems
 * and throwing them together as one JsonDataException. toJson writes every key, nullable ones
 * included, in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MissionDetailPostApplicationCheckListOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailPostApplicationCheckListOutput>() {

  /**
   * Indices 0 to 9 returned by selectName follow this list and must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "subtitle",
      "status", "instruction", "quiz", "appointment", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * A separate adapter typed String? lets subtitle take a JSON null without an error.
   */
  private val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subtitle")

  private val instructionAdapter: JsonAdapter<MissionInstructionOutput?> =
      moshi.adapter(MissionInstructionOutput::class.java, emptySet(), "instruction")

  private val quizAdapter: JsonAdapter<SecurityTrainingOutput?> =
      moshi.adapter(SecurityTrainingOutput::class.java, emptySet(), "quiz")

  private val appointmentAdapter:
      JsonAdapter<MissionDetailPostApplicationCheckListAppointmentOutput?> =
      moshi.adapter(MissionDetailPostApplicationCheckListAppointmentOutput::class.java, emptySet(),
      "appointment")

  override fun fromJson(reader: JsonReader): MissionDetailPostApplicationCheckListOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var type: String? = null
    // Each isSet flag records that its required key was present but null, so only the
    // unexpected-null message is reported for it rather than a missing-property one too.
    var isSet0 = false
    var title: String? = null
    var isSet1 = false
    var subtitle: String? = null
    var status: String? = null
    var isSet3 = false
    var instruction: MissionInstructionOutput? = null
    var quiz: SecurityTrainingOutput? = null
    var appointment: MissionDetailPostApplicationCheckListAppointmentOutput? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("type", "type", reader).message
            isSet0 = true
          } else {
            type = value
          }
        }

        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("title", "title", reader).message
            isSet1 = true
          } else {
            title = value
          }
        }

        2 -> {
          // No null check: an explicit null or an absent key both leave subtitle null.
          subtitle = subtitleAdapter.fromJson(reader)
        }

        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("status", "status", reader).message
            isSet3 = true
          } else {
            status = value
          }
        }

        4 -> {
          // Nested objects are delegated to their own adapters; a JSON null gives null, while an
          // exception thrown inside a child adapter propagates directly instead of joining this
          // errors set.
          instruction = instructionAdapter.fromJson(reader)
        }

        5 -> {
          quiz = quizAdapter.fromJson(reader)
        }

        6 -> {
          appointment = appointmentAdapter.fromJson(reader)
        }

        7 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // Unlike subtitle, a null for __type is an error, even though the key itself is
            // optional.
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }

        8 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }

        9 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"type":null,"title":"A"} sets isSet0, skips this check, and fails only the status
    // check, so the exception carries two lines: the null type and the missing status.
    if (!isSet0 && type == null) {
      errors += EventModel.missingProperty("type", "type", reader).message
    }
    if (!isSet1 && title == null) {
      errors += EventModel.missingProperty("title", "title", reader).message
    }
    if (!isSet3 && status == null) {
      errors += EventModel.missingProperty("status", "status", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The missing-property and null checks above ensure type, title and status are non-null once
    // errors is empty.
    val result = MissionDetailPostApplicationCheckListOutput(
        type = type!!,
        title = title!!,
        subtitle = subtitle,
        status = status!!,
        instruction = instruction,
        quiz = quiz,
        appointment = appointment
    )
    // These inherited properties are set after construction and only when a value was read, so
    // otherwise they keep what the base class assigns.
    if (__type != null) {
      result.__type = __type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, output: MissionDetailPostApplicationCheckListOutput?) {
    // Callers wanting a JSON null for a null entry must use the nullSafe() wrapper the message
    // names.
    if (output == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, output.type)
    writer.name("title")
    stringAdapter.toJson(writer, output.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, output.subtitle)
    writer.name("status")
    stringAdapter.toJson(writer, output.status)
    writer.name("instruction")
    instructionAdapter.toJson(writer, output.instruction)
    writer.name("quiz")
    quizAdapter.toJson(writer, output.quiz)
    writer.name("appointment")
    appointmentAdapter.toJson(writer, output.appointment)
    writer.name("__type")
    stringAdapter.toJson(writer, output.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, output.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, output.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MissionDetailPostApplicationCheckListOutput").append(')')
  }
}
