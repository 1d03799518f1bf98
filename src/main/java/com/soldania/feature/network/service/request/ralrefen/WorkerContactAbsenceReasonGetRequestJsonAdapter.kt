/*
 * Converts WorkerContactAbsenceReasonGetRequest to and from a JSON object with a single required,
 * non-null "shiftId" string. It writes that one key, skips unknown keys when reading, and reports
 * a missing or null shiftId as a JsonDataException.
 */
package com.soldania.feature.network.service.request.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class WorkerContactAbsenceReasonGetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerContactAbsenceReasonGetRequest>() {
  /**
   * Null input throws instead of writing JSON null; callers that need null must wrap this adapter
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, `value`: WorkerContactAbsenceReasonGetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shiftId")
    stringAdapter.toJson(writer, value.shiftId)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): WorkerContactAbsenceReasonGetRequest {
    var _errors: Set<String> = emptySet()
    reader.beginObject()
    var shiftId: String? = null
    var shiftIdIsUnexpectedNull: Boolean = false
    while (reader.hasNext()) {
      // Index 0 is "shiftId", the only name in options; every other key returns -1 and is skipped
      // along with its whole value.
      when (reader.selectName(options)) {
        0 -> {
          shiftId = stringAdapter.fromJson(reader)
          // An explicit JSON null lands here and sets the flag, so the later check reports it as
          // null rather than missing.
          if (shiftId == null) {
            _errors = _errors.plus(unexpectedNull("shiftId", "shiftId", reader).message!!)
            shiftIdIsUnexpectedNull = true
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
    // Reaching this with no flag means the key never appeared in the object, which is reported as
    // a missing property.
    if (!shiftIdIsUnexpectedNull && shiftId == null) {
      _errors = _errors.plus(missingProperty("shiftId", "shiftId", reader).message!!)
    }
    if (_errors.isNotEmpty()) {
      throw JsonDataException(_errors.joinToString("\n"))
    }
    // shiftId is non-null here, because both failure paths added an error and threw above.
    return WorkerContactAbsenceReasonGetRequest(
      shiftId = shiftId!!
    )
  }

  /**
   * 60 is a starting capacity; the text built here is 58 characters long.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WorkerContactAbsenceReasonGetRequest").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("shiftId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "shiftId")
}
