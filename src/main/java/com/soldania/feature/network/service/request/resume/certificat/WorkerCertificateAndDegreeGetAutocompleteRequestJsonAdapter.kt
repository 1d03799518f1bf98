/*
 * Converts the single-field degreeTypeId request to and from JSON. Reading skips unknown names and
 * keeps the last value if the name repeats. A null or absent degreeTypeId is collected as a
 * message and thrown as one JsonDataException after the object is closed. Writing always emits the
 * one field and rejects a null request with KotlinNullPointerException.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class WorkerCertificateAndDegreeGetAutocompleteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerCertificateAndDegreeGetAutocompleteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("degreeTypeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "degreeTypeId")

  override fun fromJson(reader: JsonReader): WorkerCertificateAndDegreeGetAutocompleteRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var degreeTypeId: String? = null
    var degreeTypeIdSetToNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("degreeTypeId", "degreeTypeId", reader).message
            // This flag stops the missing-property check below from adding a second message for
            // the same field; for example, {"degreeTypeId": null} yields only the unexpected-null
            // error.
            degreeTypeIdSetToNull = true
          } else {
            degreeTypeId = value
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!degreeTypeIdSetToNull && degreeTypeId == null) {
      errors = errors + EventModel.missingProperty("degreeTypeId", "degreeTypeId", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Reaching this point means a non-null degreeTypeId was read, so the !! cannot throw.
    return WorkerCertificateAndDegreeGetAutocompleteRequest(
        degreeTypeId = degreeTypeId!!
    )
  }

  override fun toJson(writer: JsonWriter, `value`: WorkerCertificateAndDegreeGetAutocompleteRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("degreeTypeId")
    stringAdapter.toJson(writer, value.degreeTypeId)
    writer.endObject()
  }

  /**
   * 73 is only the builder's initial capacity; the text built here is 70 characters.
   */
  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(")
          .append("WorkerCertificateAndDegreeGetAutocompleteRequest")
      append(')')
    }
}
