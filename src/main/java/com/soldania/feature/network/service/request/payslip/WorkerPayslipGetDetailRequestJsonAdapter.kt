/*
 * Moshi adapter that maps WorkerPayslipGetDetailRequest to and from a JSON object with one
 * required string, date. fromJson skips unknown names and records an unexpected-null or
 * missing-property message for date. Once the object is closed it throws all messages together,
 * and toJson writes the date field every time.
 */
package com.soldania.feature.network.service.request.payslip

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerPayslipGetDetailRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerPayslipGetDetailRequest>() {
  /**
   * Only index 0, which is date, is matched; selectName returns -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date")

  private val dateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  
  override fun fromJson(reader: JsonReader): WorkerPayslipGetDetailRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var date: String? = null
    // Set on an explicit null, so the field is not also reported as absent.
    var dateMissing: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val dateResult = dateAdapter.fromJson(reader)
          if (dateResult == null) {
            errors = errors + EventModel.unexpectedNull("date", "date", reader).message
            dateMissing = true
          } else {
            date = dateResult
          }
        }
      }
    }
    reader.endObject()
    // Example: {} gives a missing-property message and {"date":null} gives only an unexpected-null
    // one; both end in a JsonDataException.
    if (!dateMissing && date == null) {
      errors = errors + EventModel.missingProperty("date", "date", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // This line is reached only when there are no errors, so date is non-null here.
    return WorkerPayslipGetDetailRequest(
        date = date!!
    )
  }

  
  /**
   * Throws on null input instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: WorkerPayslipGetDetailRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.endObject()
  }

  
  override fun toString(): String = "GeneratedJsonAdapter(WorkerPayslipGetDetailRequest)"
}
