/*
 * Converts WorkerGetDocumentCollectionInputIdRequest to and from a JSON object with a single
 * "documentId" string, using Moshi's streaming reader and writer. fromJson matches each key
 * against the options table and hands the value to a String adapter taken from the Moshi instance.
 * It collects every null or missing-key problem before throwing them together, and builds the
 * request only when none were found. toJson writes the same single key back.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerGetDocumentCollectionInputIdRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerGetDocumentCollectionInputIdRequest>() {
  /**
   * selectName returns 0 for "documentId", and the when branch in fromJson relies on that
   * position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "documentId")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WorkerGetDocumentCollectionInputIdRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerGetDocumentCollectionInputIdRequest {
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    var documentId: String? = null
    var documentIdIsNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            // A JSON null is recorded here and flagged, so the check after the loop does not also
            // report the key as missing.
            _errors += JsonErrors.unexpectedNull("documentId", "documentId", reader).message
            documentIdIsNull = true
          } else {
            documentId = _value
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
    // This runs after endObject, so a key found anywhere in the object counts; for {} both flags
    // stay false and documentId stays null, which adds a missing-property message.
    if (!documentIdIsNull && documentId == null) {
        _errors = _errors + JsonErrors.missingProperty("documentId", "documentId", reader).message
    }
    if (_errors.isNotEmpty()) {
        throw JsonDataException(_errors.joinToString("\n"))
    }
    // The !! cannot fail here, because any path that leaves documentId null has already thrown
    // above.
    return WorkerGetDocumentCollectionInputIdRequest(
        documentId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerGetDocumentCollectionInputIdRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documentId")
    stringAdapter.toJson(writer, value.documentId)
    writer.endObject()
  }
}
