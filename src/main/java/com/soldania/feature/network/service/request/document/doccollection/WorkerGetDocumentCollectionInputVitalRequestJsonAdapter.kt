/*
 * Reads and writes WorkerGetDocumentCollectionInputVitalRequest as a JSON object whose only key is
 * "documentId". fromJson walks the object once and keeps the string value, skipping any other key.
 * After the object closes, it checks whether the key was null or absent and throws a single
 * JsonDataException listing every problem. Only then does it construct the request. toJson is the
 * reverse: it writes one object with that key, or throws if handed null.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerGetDocumentCollectionInputVitalRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerGetDocumentCollectionInputVitalRequest>() {
  /**
   * Index 0 in this table is the "documentId" branch in fromJson; the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "documentId")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WorkerGetDocumentCollectionInputVitalRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerGetDocumentCollectionInputVitalRequest {
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    var documentId: String? = null
    var documentIdIsNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            // The flag marks that the key was present but null, so the missing-key check later
            // skips it and the message is not doubled.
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
    // Example: {"other":1} skips "other" in the -1 branch, so documentId stays null with the flag
    // false, and the exception names documentId as missing.
    if (!documentIdIsNull && documentId == null) {
        _errors = _errors + JsonErrors.missingProperty("documentId", "documentId", reader).message
    }
    if (_errors.isNotEmpty()) {
        throw JsonDataException(_errors.joinToString("\n"))
    }
    return WorkerGetDocumentCollectionInputVitalRequest(
        documentId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerGetDocumentCollectionInputVitalRequest?) {
    if (value == null) {
      // Callers that may pass null must use the nullSafe wrapper, which handles null before this
      // method is reached.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documentId")
    stringAdapter.toJson(writer, value.documentId)
    writer.endObject()
  }
}
