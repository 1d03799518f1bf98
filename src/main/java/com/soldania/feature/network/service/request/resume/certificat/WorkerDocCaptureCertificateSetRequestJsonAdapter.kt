/*
 * Converts the certificate-set request to and from a JSON object holding two arrays,
 * "certificates" and "documents". The list adapters are built once from parameterized List types,
 * and Moshi decodes each element with the adapter it resolves for Certificate or Document.
 * fromJson accepts the keys in any order, skips unknown ones, and requires both arrays to be
 * present and non-null; empty arrays are accepted. All problems are gathered first and thrown as
 * one JsonDataException, so a caller sees every bad field at once.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.soldania.feature.network.service.request.resume.certificat.WorkerDocCaptureCertificateSetRequest.Certificate
import com.soldania.feature.network.service.request.resume.certificat.WorkerDocCaptureCertificateSetRequest.Document
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as ErrorBuilder
import kotlin.KotlinNullPointerException

class WorkerDocCaptureCertificateSetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerDocCaptureCertificateSetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("certificates", "documents")

  private val listOfCertificateAdapter: JsonAdapter<List<Certificate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Certificate::class.java), emptySet(), "certificates")

  private val listOfDocumentAdapter: JsonAdapter<List<Document>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Document::class.java), emptySet(), "documents")

  public override fun fromJson(reader: JsonReader): WorkerDocCaptureCertificateSetRequest {
    var errors: Set<String?> = emptySet()

    reader.beginObject()

    var certificates: List<Certificate>? = null
    var certificatesNull = false
    var documents: List<Document>? = null
    var documentsNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An exception raised while decoding an element propagates straight out of this call; it
          // is not added to errors.
          val value = listOfCertificateAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + ErrorBuilder.unexpectedNull("certificates", "certificates", reader).message
            certificatesNull = true
          } else {
            certificates = value
          }
        }
        1 -> {
          val value = listOfDocumentAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + ErrorBuilder.unexpectedNull("documents", "documents", reader).message
            documentsNull = true
          } else {
            documents = value
          }
        }
      }
    }
    reader.endObject()

    // A property that was explicitly null is not reported as missing as well
    if (!certificatesNull && certificates == null) {
      errors = errors + ErrorBuilder.missingProperty("certificates", "certificates", reader).message
    }
    if (!documentsNull && documents == null) {
      errors = errors + ErrorBuilder.missingProperty("documents", "documents", reader).message
    }
    // Example: {"certificates":[],"documents":null} throws with one unexpected-null line for
    // documents, while {"certificates":[],"documents":[]} returns a request with two empty lists.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // Both !! are reached only when the error set is empty, which means both lists were read as
    // non-null.
    var result = WorkerDocCaptureCertificateSetRequest(
        certificates = certificates!!,
        documents = documents!!
    )

    return result
  }

  public override
      fun toJson(writer: JsonWriter, value: WorkerDocCaptureCertificateSetRequest?) {
    // A null request is rejected, so callers writing optional values wrap the adapter with
    // nullSafe(), as the message says.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("certificates")
    listOfCertificateAdapter.toJson(writer, value.certificates)
    writer.name("documents")
    listOfDocumentAdapter.toJson(writer, value.documents)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WorkerMireLiaCertificateSetRequest").append(')')
  }
}
