/*
 * Converts WorkerSetDocumentCollectionInputVitalRequest to and from a JSON object with the keys
 * "documentId", "ssn" and "ntt". fromJson matches keys by their index in the options table, with
 * one String adapter serving both string keys and a Boolean adapter serving ntt. Each key has a
 * nullable local plus a flag for an explicit null. After the object closes, absent or null keys
 * are turned into messages, and these are thrown together before the request is built. toJson
 * writes the three keys in table order.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class WorkerSetDocumentCollectionInputVitalRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerSetDocumentCollectionInputVitalRequest>() {
  /**
   * Index 0 is documentId, 1 is ssn and 2 is ntt, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentId", "ssn", "ntt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "documentId")

  /**
   * A null result from this adapter is handled in branch 2, so ntt is never assigned null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "ntt")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WorkerSetDocumentCollectionInputVitalRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerSetDocumentCollectionInputVitalRequest {
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    var documentId: String? = null
    var ssn: String? = null
    // ntt starts as Boolean? null rather than false, because false is a legal value; a default of
    // false would hide a missing key.
    var ntt: Boolean? = null
    var documentIdIsNull = false
    var ssnIsNull = false
    var nttIsNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
            val _value = stringAdapter.fromJson(reader)
            if (_value == null) {
              _errors += JsonErrors.unexpectedNull("documentId", "documentId", reader).message
              documentIdIsNull = true
            } else {
              documentId = _value
            }
          }
          1 -> {
            val _value = stringAdapter.fromJson(reader)
            if (_value == null) {
              _errors += JsonErrors.unexpectedNull("ssn", "ssn", reader).message
              ssnIsNull = true
            } else {
              ssn = _value
            }
          }
          2 -> {
            val _value = booleanAdapter.fromJson(reader)
            if (_value == null) {
              // The unexpected-null message comes from Moshi's helper and is kept in a set, so
              // identical messages from a repeated null key appear only once.
              _errors += JsonErrors.unexpectedNull("ntt", "ntt", reader).message
              nttIsNull = true
            } else {
              ntt = _value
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
    if (!documentIdIsNull && documentId == null) {
        _errors = _errors + JsonErrors.missingProperty("documentId", "documentId", reader).message
    }
    if (!ssnIsNull && ssn == null) {
        _errors = _errors + JsonErrors.missingProperty("ssn", "ssn", reader).message
    }
    // Example: {"documentId":"d","ssn":"s","ntt":null} sets nttIsNull, so this check adds nothing,
    // and the exception carries the single unexpected-null message.
    if (!nttIsNull && ntt == null) {
        _errors = _errors + JsonErrors.missingProperty("ntt", "ntt", reader).message
    }
    if (_errors.isNotEmpty()) {
        throw JsonDataException(_errors.joinToString("\n"))
    }
    return WorkerSetDocumentCollectionInputVitalRequest(
        documentId!!,
        ssn!!,
        ntt!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerSetDocumentCollectionInputVitalRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, and ntt is written as a JSON boolean by booleanAdapter.
    writer.beginObject()
    writer.name("documentId")
    stringAdapter.toJson(writer, value.documentId)
    writer.name("ssn")
    stringAdapter.toJson(writer, value.ssn)
    writer.name("ntt")
    booleanAdapter.toJson(writer, value.ntt)
    writer.endObject()
  }
}
