/*
 * Converts between JSON objects and SecurityTrainingListSecurityTrainingOutput with Moshi.
 * fromJson reads the object's keys in one pass, matching each one to a branch by its index in
 * options. It gathers every null-value and missing-field message into one set and throws a single
 * JsonDataException only after endObject, so the reader has always consumed the whole object. Only
 * when no message was recorded are the four required strings forced non-null and the instance
 * built. The optional __type, objectId and className values are then copied onto it, and toJson
 * hands each property to its adapter in a fixed order.
 */
package com.soldania.feature.network.data.model.secutraining

import com.soldania.feature.network.data.model.mission.MissionInstructionOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class SecurityTrainingListSecurityTrainingOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SecurityTrainingListSecurityTrainingOutput>() {
  /**
   * selectName returns the position of a name in this list, so the when branches below depend on
   * this order. Moving a name shifts every case number after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "status", "flow", "instruction"
      , "quiz", "__type", "objectId", "className")

  /**
   * One String adapter serves all seven string keys. The "title" argument only names the property
   * in Moshi's lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Declared nullable so that instruction and quiz accept an explicit JSON null, or no key at all,
   * without recording an error.
   */
  private val instructionAdapter: JsonAdapter<MissionInstructionOutput?> =
      moshi.adapter(MissionInstructionOutput::class.java, emptySet(), "instruction")

  private val quizAdapter: JsonAdapter<SecurityTrainingOutput?> =
      moshi.adapter(SecurityTrainingOutput::class.java, emptySet(), "quiz")

  override fun fromJson(reader: JsonReader): SecurityTrainingListSecurityTrainingOutput {
    // Messages pile up instead of throwing at once, so one exception reports every bad field.
    // Adding to a Set also drops an identical message, for example from the same key appearing
    // twice with null.
    var _errorsBuilder: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var status: String? = null
    var flow: String? = null
    var instruction: MissionInstructionOutput? = null
    var quiz: SecurityTrainingOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // A _judged flag means the key was present but null. It stops the missing-property check after
    // the loop from adding a second message for the same field.
    var title_judged: Boolean = false
    var subtitle_judged: Boolean = false
    var status_judged: Boolean = false
    var flow_judged: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            // Reading goes on after the error is recorded, so the rest of the object is still
            // consumed.
            _errorsBuilder = _errorsBuilder + unexpectedNull("title", "title", reader).message
            title_judged = true
          } else {
            title = _result
          }
        }
        1 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errorsBuilder = _errorsBuilder + unexpectedNull("subtitle", "subtitle", reader).message
            subtitle_judged = true
          } else {
            subtitle = _result
          }
        }
        2 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errorsBuilder = _errorsBuilder + unexpectedNull("status", "status", reader).message
            status_judged = true
          } else {
            status = _result
          }
        }
        3 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errorsBuilder = _errorsBuilder + unexpectedNull("flow", "flow", reader).message
            flow_judged = true
          } else {
            flow = _result
          }
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        4 -> instruction = instructionAdapter.fromJson(reader)
        5 -> quiz = quizAdapter.fromJson(reader)
        // The base-object fields have no _judged flag because leaving them out is allowed; only an
        // explicit null is an error.
        6 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errorsBuilder = _errorsBuilder + unexpectedNull("__type", "__type", reader).message
          } else {
            type = _result
          }
        }
        7 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errorsBuilder = _errorsBuilder + unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _result
          }
        }
        8 -> {
          val _result = stringAdapter.fromJson(reader)
          if (_result == null) {
            _errorsBuilder = _errorsBuilder + unexpectedNull("className", "className", reader).message
          } else {
            className = _result
          }
        }
        -1 -> {
          // Both the unknown name and its value are skipped, so the reader lines up on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":null} on its own yields an unexpected-null message for title, plus
    // missing-property messages for subtitle, status and flow, and all four go into one exception.
    if (!title_judged && title == null) {
      _errorsBuilder = _errorsBuilder + missingProperty("title", "title", reader).message
    }
    if (!subtitle_judged && subtitle == null) {
      _errorsBuilder = _errorsBuilder + missingProperty("subtitle", "subtitle", reader).message
    }
    if (!status_judged && status == null) {
      _errorsBuilder = _errorsBuilder + missingProperty("status", "status", reader).message
    }
    if (!flow_judged && flow == null) {
      _errorsBuilder = _errorsBuilder + missingProperty("flow", "flow", reader).message
    }
    val _errors: Set<String?> = _errorsBuilder
    // The throw comes before the !! assertions below. Each required string that is still null has
    // added a message, so those assertions cannot fail once this check passes.
    if (_errors.isNotEmpty()) throw JsonDataException(_errors.joinToString("\n"))
    val _result = SecurityTrainingListSecurityTrainingOutput(
        title = title!!,
        subtitle = subtitle!!,
        status = status!!,
        flow = flow!!,
        instruction = instruction,
        quiz = quiz
    )
    // Base object fields are only overwritten when present in the JSON
    if (type != null) _result.type = type
    if (objectId != null) _result.objectId = objectId
    if (className != null) _result.className = className
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: SecurityTrainingListSecurityTrainingOutput?)
      {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as options, and nested objects are handed to their own
    // adapters.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("flow")
    stringAdapter.toJson(writer, value_.flow)
    writer.name("instruction")
    instructionAdapter.toJson(writer, value_.instruction)
    writer.name("quiz")
    quizAdapter.toJson(writer, value_.quiz)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AlriDorListAlriDorOutput").append(')')
  }
}
