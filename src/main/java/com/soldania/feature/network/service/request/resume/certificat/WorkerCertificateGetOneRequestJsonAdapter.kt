/*
 * Converts WorkerCertificateGetOneRequest to and from a JSON object whose only key,
 * workerDegreeId, maps to the id property. fromJson skips unknown keys, gathers null and
 * missing-key errors, and throws them together once the object is closed. toJson writes the key
 * back through the same String adapter.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as ErrorBuilder
import kotlin.KotlinNullPointerException

class WorkerCertificateGetOneRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerCertificateGetOneRequest>() {
  /**
   * Index 0 in this list is the branch matched in fromJson, and selectName returns -1 for any key
   * not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workerDegreeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): WorkerCertificateGetOneRequest {
    // Errors are gathered across the whole object so that one exception reports every problem, one
    // message per line.
    var errors: Set<String?> = emptySet()

    reader.beginObject()

    var id: String? = null
    var idNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            // A null value leaves id unset. With duplicate keys, a later non-null value still sets
            // id, but the error recorded here still causes a throw.
            errors = errors + ErrorBuilder.unexpectedNull("id", "workerDegreeId", reader).message
            idNull = true
          } else {
            id = value
          }
        }
      }
    }
    reader.endObject()

    // A property that was explicitly null is not reported as missing as well
    if (!idNull && id == null) {
      errors = errors + ErrorBuilder.missingProperty("id", "workerDegreeId", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // The checks above leave errors empty only when id was set, so this assertion cannot fail.
    var result = WorkerCertificateGetOneRequest(
        id = id!!
    )

    return result
  }

  public override fun toJson(writer: JsonWriter, value: WorkerCertificateGetOneRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("workerDegreeId")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkerCertificateGetOneRequest").append(')')
  }
}
