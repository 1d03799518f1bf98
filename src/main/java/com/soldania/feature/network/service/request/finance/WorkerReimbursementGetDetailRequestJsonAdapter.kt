/*
 * Converts WorkerReimbursementGetDetailRequest to and from {"id": "<string>"}. Reading loops over
 * the object's keys and passes the "id" value to Moshi's String adapter. After endObject, a null
 * or absent id becomes a message thrown as one JsonDataException, and writing emits exactly one
 * key.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WorkerReimbursementGetDetailRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerReimbursementGetDetailRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): WorkerReimbursementGetDetailRequest {
    var errors: Set<String?> = emptySet()
    // beginObject throws if the next token is not an object, so a bare string or array fails
    // before any key is examined.
    reader.beginObject()
    var id: String? = null
    var idInvalid = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            // The first argument is the property name and the second the JSON key; here both are
            // "id".
            errors += Util.unexpectedNull("id", "id", reader).message
            idInvalid = true
          } else {
            id = result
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
    if (!idInvalid && id == null) {
      errors += Util.missingProperty("id", "id", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerReimbursementGetDetailRequest(
        id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerReimbursementGetDetailRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * Capacity 60 exceeds the 57 characters appended: 21 for the prefix, 35 for the name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WorkerReimbursementGetDetailRequest").append(')') }
}
