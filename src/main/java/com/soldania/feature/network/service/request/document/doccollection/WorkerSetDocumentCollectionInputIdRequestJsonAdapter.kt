/*
 * Maps WorkerSetDocumentCollectionInputIdRequest to and from a JSON object with keys "documentId",
 * "documentNumber", "issueDate" and "expiryDate". fromJson reads keys in any order, dispatches by
 * their index in the options table, and stores each value in a nullable local alongside a flag
 * that records an explicit null. After the object closes, every absent or null key adds a message
 * to one set, and a non-empty set is thrown as a single JsonDataException. toJson writes all four
 * keys in a fixed order, sending the strings through one shared String adapter and the dates
 * through one Date adapter.
 */
package com.soldania.feature.network.service.request.document.doccollection

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import java.util.Date

class WorkerSetDocumentCollectionInputIdRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerSetDocumentCollectionInputIdRequest>() {
  /**
   * Indices 0 to 3 follow this order, and the when branches in fromJson depend on it, so a new key
   * needs both an entry here and a branch at the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentId", "documentNumber",
      "issueDate", "expiryDate")

  /**
   * This adapter serves both documentId and documentNumber, and dateAdapter serves both dates;
   * each is fetched from Moshi once, when this adapter is built, so the JSON form of a Date
   * depends on what that Moshi instance supplies.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "documentId")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "issueDate")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WorkerSetDocumentCollectionInputIdRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerSetDocumentCollectionInputIdRequest {
    var _errors: Set<String?> = emptySet()
    reader.beginObject()
    var documentId: String? = null
    var documentNumber: String? = null
    var issueDate: Date? = null
    var expiryDate: Date? = null
    var documentIdIsNull = false
    var documentNumberIsNull = false
    var issueDateIsNull = false
    var expiryDateIsNull = false
    // A repeated key overwrites its earlier value, but the set keeps any earlier null message, so
    // {"issueDate":null,"issueDate":<date>} still fails.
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
              _errors += JsonErrors.unexpectedNull("documentNumber", "documentNumber", reader).message
              documentNumberIsNull = true
            } else {
              documentNumber = _value
            }
          }
          2 -> {
            val _value = dateAdapter.fromJson(reader)
            if (_value == null) {
              _errors += JsonErrors.unexpectedNull("issueDate", "issueDate", reader).message
              issueDateIsNull = true
            } else {
              issueDate = _value
            }
          }
          3 -> {
            val _value = dateAdapter.fromJson(reader)
            if (_value == null) {
              _errors += JsonErrors.unexpectedNull("expiryDate", "expiryDate", reader).message
              expiryDateIsNull = true
            } else {
              expiryDate = _value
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
    // Each check adds a message only when a key never appeared at all; for example,
    // {"documentId":"a"} yields three messages, for documentNumber, issueDate and expiryDate,
    // joined by newlines into one exception.
    if (!documentIdIsNull && documentId == null) {
        _errors = _errors + JsonErrors.missingProperty("documentId", "documentId", reader).message
    }
    if (!documentNumberIsNull && documentNumber == null) {
        _errors = _errors + JsonErrors.missingProperty("documentNumber", "documentNumber", reader).message
    }
    if (!issueDateIsNull && issueDate == null) {
        _errors = _errors + JsonErrors.missingProperty("issueDate", "issueDate", reader).message
    }
    if (!expiryDateIsNull && expiryDate == null) {
        _errors = _errors + JsonErrors.missingProperty("expiryDate", "expiryDate", reader).message
    }
    if (_errors.isNotEmpty()) {
        throw JsonDataException(_errors.joinToString("\n"))
    }
    return WorkerSetDocumentCollectionInputIdRequest(
        documentId!!,
        documentNumber!!,
        issueDate!!,
        expiryDate!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerSetDocumentCollectionInputIdRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written every time, in table order, because every property is non-null.
    writer.beginObject()
    writer.name("documentId")
    stringAdapter.toJson(writer, value.documentId)
    writer.name("documentNumber")
    stringAdapter.toJson(writer, value.documentNumber)
    writer.name("issueDate")
    dateAdapter.toJson(writer, value.issueDate)
    writer.name("expiryDate")
    dateAdapter.toJson(writer, value.expiryDate)
    writer.endObject()
  }
}
