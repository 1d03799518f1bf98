/*
 * Converts WorkerIbanUploadRequest to and from a one-key JSON object. Reading hands the "file"
 * value to Moshi's adapter for IziCoreNetworkFile and gathers null or missing errors into one set.
 * Those errors are thrown together after the object closes, and writing emits the same single key.
 */
package com.soldania.feature.network.service.request.document.iban

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WorkerIbanUploadRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerIbanUploadRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file")

  private val fileAdapter: JsonAdapter<IziCoreNetworkFile> =
      moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "iban")

  override fun fromJson(reader: JsonReader): WorkerIbanUploadRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var iban: IziCoreNetworkFile? = null
    var ibanInvalid = false
    while (reader.hasNext()) {
      // Index 0 is "file", the only entry in options; a repeated "file" key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
          val result = fileAdapter.fromJson(reader)
          if (result == null) {
            // The message carries both names, the property iban first and the JSON key file
            // second.
            errors += Util.unexpectedNull("iban", "file", reader).message
            ibanInvalid = true
          } else {
            iban = result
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
    // A null value was already reported above, so only report a missing one.
    if (!ibanInvalid && iban == null) {
      errors += Util.missingProperty("iban", "file", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Only reached with an empty error set, which means iban was assigned.
    return WorkerIbanUploadRequest(
        iban = iban!!)
  }

  override fun toJson(writer: JsonWriter, value: WorkerIbanUploadRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    fileAdapter.toJson(writer, value.iban)
    writer.endObject()
  }

  /**
   * Capacity 48 covers the 21-character prefix, the 23-character class name and the closing
   * parenthesis, 45 in all.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WorkerIbanUploadRequest").append(')') }
}
