/*
 * Converts between a JSON object with one string field, "pickerId", and
 * WorkerPreferencesAnswerPickerRequest. fromJson matches names against a prebuilt options table
 * and gathers every problem before throwing one JsonDataException. toJson writes the same
 * one-field object.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class WorkerPreferencesAnswerPickerRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerPreferencesAnswerPickerRequest>() {
  /**
   * selectName returns 0 for "pickerId" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pickerId")

  private val pickerIdAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "pickerId")

  override fun fromJson(reader: JsonReader): WorkerPreferencesAnswerPickerRequest {
    var errors: Set<String?> = emptySet()
    var pickerId: String? = null
    var pickerIdWasNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // pickerId
          val value = this.pickerIdAdapter.fromJson(reader)
          // An explicit null is recorded and flagged, so the later missing-property check does not
          // report the same field a second time.
          if (value == null) {
            errors = errors + Util.unexpectedNull("pickerId",
                "pickerId", reader).message
            pickerIdWasNull = true
          } else {
            pickerId = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue moves the reader past the unknown key's whole value, nested objects
          // included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A missing property is only reported when no explicit null was seen.
    if (!pickerIdWasNull && pickerId == null) {
      errors = errors + Util.missingProperty("pickerId", "pickerId", reader).message
    }

    // All messages are joined by newlines, so {} yields one missing-property message and
    // {"pickerId":null} yields one unexpected-null message.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // With no errors, pickerId is known to be non-null here, so !! cannot throw.
    return WorkerPreferencesAnswerPickerRequest(
        pickerId = pickerId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerPreferencesAnswerPickerRequest?) {
    // A null value is rejected; callers must wrap this adapter with nullSafe() to write nulls.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pickerId")
    this.pickerIdAdapter.toJson(writer, value.pickerId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerPreferencesMelnoZaRequest)"
}
