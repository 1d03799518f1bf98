/*
 * Maps the date-set request to and from a JSON object with the keys appointmentId, documentId and
 * expiryDate. fromJson reads keys in any order, skips unknown ones, and lets appointmentId be null
 * or absent. For each of the two required fields it collects a message when the value is null or
 * missing, then throws them all together. toJson writes all three keys in a fixed order. The Moshi
 * instance passed in must provide an adapter for Date, and that adapter handles expiryDate in both
 * directions.
 */
package com.soldania.feature.network.service.request.norvolor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util as EventModel

class WorkerMedicalVisitDateSetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerMedicalVisitDateSetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appointmentId", "documentId",
      "expiryDate")

  /**
   * Both string adapters come from the same String lookup. Only their declared nullability
   * differs, and only documentId gets a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appointmentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "documentId")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "expiryDate")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerNorvoLorDateSetRequest)"

  override fun fromJson(reader: JsonReader): WorkerMedicalVisitDateSetRequest {
    var appointmentId: String? = null
    var documentId: String? = null
    var expiryDate: Date? = null
    var documentIdWasNull = false
    var expiryDateWasNull = false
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
          appointmentId = nullableStringAdapter.fromJson(reader)
          // This property is nullable, hence no null-check.
        }
        1 -> {
          documentId = stringAdapter.fromJson(reader)
          if (documentId == null) {
              missingProperty += EventModel.unexpectedNull(
              "documentId", "documentId", reader
              ).message
              documentIdWasNull = true
          }
        }
        2 -> {
          expiryDate = dateAdapter.fromJson(reader)
          if (expiryDate == null) {
              missingProperty += EventModel.unexpectedNull(
              "expiryDate", "expiryDate", reader
              ).message
              expiryDateWasNull = true
          }
        }
      }
    }
    reader.endObject()
    // Explicit nulls were already reported above, so they are not reported as missing too.
    if (!documentIdWasNull && documentId == null) {
        missingProperty += EventModel.missingProperty("documentId",
        "documentId", reader).message
    }
    if (!expiryDateWasNull && expiryDate == null) {
        missingProperty += EventModel.missingProperty("expiryDate",
        "expiryDate", reader).message
    }
    // Example: {"documentId":null} yields two lines, an unexpected null for documentId and a
    // missing expiryDate. A non-null documentId with a valid expiryDate and no appointmentId
    // builds a request whose appointmentId is null.
    val result = if (missingProperty.size == 0) {
      WorkerMedicalVisitDateSetRequest(
          appointmentId = appointmentId,
          documentId = documentId!!,
          expiryDate = expiryDate!!
      )
    } else {
      throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: WorkerMedicalVisitDateSetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("appointmentId")
    // appointmentId is passed to the adapter even when it is null.
    nullableStringAdapter.toJson(writer, value.appointmentId)
    writer.name("documentId")
    stringAdapter.toJson(writer, value.documentId)
    writer.name("expiryDate")
    dateAdapter.toJson(writer, value.expiryDate)
    writer.endObject()
  }
}
