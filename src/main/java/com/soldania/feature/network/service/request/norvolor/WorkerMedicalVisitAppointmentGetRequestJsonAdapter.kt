/*
 * Reads and writes the get request as a JSON object whose only key is "id". fromJson ignores
 * unknown keys and turns a null or missing id into a message. It then throws every collected
 * message together as one JsonDataException instead of returning a partial object. toJson refuses
 * a null request and writes the id through the string adapter obtained from Moshi when the adapter
 * is built.
 */
package com.soldania.feature.network.service.request.norvolor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerMedicalVisitAppointmentGetRequestJsonAdapter(
    moshi: Moshi
    ) : JsonAdapter<WorkerMedicalVisitAppointmentGetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String =
      "GeneratedJsonAdapter(WorkerNorvoLorAppointmentGetRequest)"

  override fun fromJson(reader: JsonReader): WorkerMedicalVisitAppointmentGetRequest {
    var id: String? = null
    var idWasNull = false
    // With a repeated "id" key, the last value is kept. Any null among them has already added a
    // message, though, and makes the call throw.
    var missingProperty: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
              missingProperty += EventModel.unexpectedNull(
              "id", "id", reader
              ).message
              idWasNull = true
          }
        }
      }
    }
    reader.endObject()
    // An explicit null was already reported above, so it is not reported as missing too.
    if (!idWasNull && id == null) {
        missingProperty += EventModel.missingProperty("id",
        "id", reader).message
    }
    // Example: {"id":"a7","extra":1} skips "extra", leaves the set empty and returns a request
    // whose id is "a7".
    val result = if (missingProperty.size == 0) {
      WorkerMedicalVisitAppointmentGetRequest(
          id = id!!
      )
    } else {
      throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: WorkerMedicalVisitAppointmentGetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
