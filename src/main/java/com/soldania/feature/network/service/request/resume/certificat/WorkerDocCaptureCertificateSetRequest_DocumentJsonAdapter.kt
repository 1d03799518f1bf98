/*
 * Converts one document entry to and from a JSON object with a "file" object and a "types" string
 * array. fromJson skips unknown keys and requires both fields. An explicit null adds an
 * unexpected-null message and an absent key adds a missing-property message. All messages are
 * thrown together after the object is closed. toJson writes file and then types through the
 * adapters Moshi resolved at construction.
 */
package com.soldania.feature.network.service.request.resume.certificat

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.service.request.resume.certificat.WorkerDocCaptureCertificateSetRequest.Document
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as ErrorBuilder
import kotlin.KotlinNullPointerException

class WorkerDocCaptureCertificateSetRequest_DocumentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Document>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file", "types")

  private val iziCoreNetworkFileAdapter: JsonAdapter<IziCoreNetworkFile?> =
      moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "file")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "types")

  public override fun fromJson(reader: JsonReader): Document {
    var errors: Set<String?> = emptySet()

    reader.beginObject()

    var file: IziCoreNetworkFile? = null
    var fileNull = false
    var types: List<String>? = null
    var typesNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = iziCoreNetworkFileAdapter.fromJson(reader)
          if (value == null) {
            // The message names the property as file_ and its JSON key as file; the
            // missing-property message below uses the same pair.
            errors = errors + ErrorBuilder.unexpectedNull("file_", "file", reader).message
            fileNull = true
          } else {
            file = value
          }
        }
        1 -> {
          // An empty array is accepted and yields an empty list; only null or an absent key is an
          // error.
          val value = listOfStringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + ErrorBuilder.unexpectedNull("types", "types", reader).message
            typesNull = true
          } else {
            types = value
          }
        }
      }
    }
    reader.endObject()

    // A property that was explicitly null is not reported as missing as well
    if (!fileNull && file == null) {
      errors = errors + ErrorBuilder.missingProperty("file_", "file", reader).message
    }
    if (!typesNull && types == null) {
      errors = errors + ErrorBuilder.missingProperty("types", "types", reader).message
    }
    // Example: {"types":["a"]} lacks file, so one missing-property line is thrown. With both keys
    // present and non-null, file!! and types!! cannot fail.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    var result = Document(
        file = file!!,
        types = types!!
    )

    return result
  }

  /**
   * A null document is rejected rather than written as JSON null; wrap the adapter with nullSafe()
   * to allow it.
   */
  public override fun toJson(writer: JsonWriter, value: Document?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("file")
    iziCoreNetworkFileAdapter.toJson(writer, value.file)
    writer.name("types")
    listOfStringAdapter.toJson(writer, value.types)
    writer.endObject()
  }

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("WorkerMireLiaCertificateSetRequest.Document")
      append(')')
  }
}
