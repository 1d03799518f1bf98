/*
 * Converts the certificate-list request to and from a JSON object with a single required
 * "certificates" array, passing the array to the list adapter Moshi resolves for the entry type.
 * Reading walks the object once and skips unknown names. A null or missing array is collected as a
 * message and thrown only after the object is closed, so the reader has already consumed the whole
 * object. Writing always emits the one field, and a null top-level value is rejected rather than
 * written.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

class WorkerCertificateAddFromTypesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerCertificateAddFromTypesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("certificates")

  private val certificatesAdapter: JsonAdapter<List<WorkerCertificateAddFromTypesRequest.Certificate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerCertificateAddFromTypesRequest.Certificate::class.java),
      emptySet(), "certificates")

  override fun fromJson(reader: JsonReader): WorkerCertificateAddFromTypesRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var certificates: List<WorkerCertificateAddFromTypesRequest.Certificate>? = null
    // certificatesSetToNull keeps an explicit JSON null from also being reported as missing, so
    // {"certificates": null} yields one message, not two.
    var certificatesSetToNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = certificatesAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("certificates", "certificates", reader).message
            certificatesSetToNull = true
          } else {
            certificates = value
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!certificatesSetToNull && certificates == null) {
      errors = errors + EventModel.missingProperty("certificates", "certificates", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // This is reached only when no message was collected, which means a non-null list was read, so
    // the !! below cannot throw.
    return WorkerCertificateAddFromTypesRequest(
        certificates = certificates!!
    )
  }

  override fun toJson(writer: JsonWriter, `value`: WorkerCertificateAddFromTypesRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("certificates")
    certificatesAdapter.toJson(writer, value.certificates)
    writer.endObject()
  }

  /**
   * The argument is only the StringBuilder's starting capacity; the text grows past it when
   * needed.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WorkerCertificateAddFromTypesRequest")
      append(')')
    }
}
