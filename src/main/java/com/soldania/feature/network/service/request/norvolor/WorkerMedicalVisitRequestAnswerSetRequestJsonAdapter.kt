/*
 * Converts the answer-set request, a shiftId string plus a boolean answer, to and from JSON.
 * fromJson stores each non-null value it reads and tracks explicit nulls in the _set flags. It
 * adds a missing-property message for any key never seen, and throws all messages joined by
 * newlines if there are any. The constructor is only reached once both values are known to be
 * non-null. toJson writes shiftId and then answer, and toString builds the adapter's label into a
 * buffer sized ahead of time.
 */
package com.soldania.feature.network.service.request.norvolor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.KotlinNullPointerException

public class WorkerMedicalVisitRequestAnswerSetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerMedicalVisitRequestAnswerSetRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("shiftId", "answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shiftId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "answer")

  public override fun fromJson(reader: JsonReader): WorkerMedicalVisitRequestAnswerSetRequest {
    var errors: Set<String?> = emptySet()
    var shiftId: String? = null
    var answer: Boolean? = null
    // Despite the name, each _set flag becomes true only when its key arrives with an explicit
    // null. This keeps the same field from also being reported as missing.
    var shiftId_set: Boolean = false
    var answer_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val prop =
              this@WorkerMedicalVisitRequestAnswerSetRequestJsonAdapter.stringAdapter.fromJson(reader)
          // A null leaves shiftId untouched, so with duplicate keys the last non-null value is
          // kept. The recorded message still makes the call throw.
          if (prop == null) {
            val message = unexpectedNull("shiftId", "shiftId", reader).message
            errors = errors + message
            shiftId_set = true
          } else {
            shiftId = prop
          }
        }
        1 -> {
          val prop =
              this@WorkerMedicalVisitRequestAnswerSetRequestJsonAdapter.booleanAdapter.fromJson(reader)
          if (prop == null) {
            val message = unexpectedNull("answer", "answer", reader).message
            errors = errors + message
            answer_set = true
          } else {
            answer = prop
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
    if (shiftId == null && !shiftId_set) {
      val message = missingProperty("shiftId", "shiftId", reader).message
      errors = errors + message
    }
    if (answer == null && !answer_set) {
      val message = missingProperty("answer", "answer", reader).message
      errors = errors + message
    }
    // Example: {"answer":true} has no shiftId, so the exception carries one missing-property line;
    // {"shiftId":"s1","answer":false} returns a request.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    val result = WorkerMedicalVisitRequestAnswerSetRequest(
      shiftId = shiftId!!,
      answer = answer!!
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: WorkerMedicalVisitRequestAnswerSetRequest?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("shiftId")
    stringAdapter.toJson(writer, value_.shiftId)
    writer.name("answer")
    booleanAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("WorkerNorvoLorRequestAnswerSetRequest")
      append(')')
    }
}
