/*
 * Converts WorkerContactDelayDeclareRequest to and from a JSON object with the required keys
 * "shiftId" (a string) and "time" (an int). Writing always emits shiftId first and then time.
 * Reading accepts the keys in any order and skips unknown ones. It collects one message per null
 * or absent field and throws them together after the object ends.
 */
package com.soldania.feature.network.service.request.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class WorkerContactDelayDeclareRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerContactDelayDeclareRequest>() {
  public override fun toJson(writer: JsonWriter, `value`: WorkerContactDelayDeclareRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shiftId")
    stringAdapter.toJson(writer, value.shiftId)
    writer.name("time")
    intAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): WorkerContactDelayDeclareRequest {
    var _errors: Set<String> = emptySet()
    reader.beginObject()
    var shiftId: String? = null
    var shiftIdIsUnexpectedNull: Boolean = false
    var time: Int? = null
    var timeIsUnexpectedNull: Boolean = false
    while (reader.hasNext()) {
      // The indices match the order in options: 0 for "shiftId" and 1 for "time".
      when (reader.selectName(options)) {
        0 -> {
          shiftId = stringAdapter.fromJson(reader)
          if (shiftId == null) {
            _errors = _errors.plus(unexpectedNull("shiftId", "shiftId", reader).message!!)
            shiftIdIsUnexpectedNull = true
          }
        }
        1 -> {
          // The Int adapter reads the number through the reader, so a value that is not an integer
          // throws at once instead of being collected.
          time = intAdapter.fromJson(reader)
          if (time == null) {
            _errors = _errors.plus(unexpectedNull("time", "time", reader).message!!)
            timeIsUnexpectedNull = true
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
    // These checks run independently. For example, {"time":5} yields only the shiftId missing
    // message, while {} yields two messages joined by a newline.
    if (!shiftIdIsUnexpectedNull && shiftId == null) {
      _errors = _errors.plus(missingProperty("shiftId", "shiftId", reader).message!!)
    }
    if (!timeIsUnexpectedNull && time == null) {
      _errors = _errors.plus(missingProperty("time", "time", reader).message!!)
    }
    if (_errors.isNotEmpty()) {
      throw JsonDataException(_errors.joinToString("\n"))
    }
    // Both values are non-null here, since any null or missing field threw above.
    return WorkerContactDelayDeclareRequest(
      shiftId = shiftId!!,
      time = time!!
    )
  }

  /**
   * 54 is the exact length: 21 for "GeneratedJsonAdapter(", 32 for the type name and 1 for ')'.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WorkerContactDelayDeclareRequest").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("shiftId", "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "shiftId")

  /**
   * This lookup asks Moshi for an adapter for the Int type, and it runs when this adapter is
   * constructed.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "time")
}
