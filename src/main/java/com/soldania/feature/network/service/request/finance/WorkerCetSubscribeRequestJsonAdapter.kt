/*
 * Maps WorkerCetSubscribeRequest to {"cet": <boolean>} and back. fromJson accepts keys in any
 * order, ignores unknown ones and requires "cet" to be present. All problems found are joined with
 * newlines into one JsonDataException.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WorkerCetSubscribeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerCetSubscribeRequest>() {
  /**
   * Options precomputes the encoded key so selectName can match it without building a String per
   * key; its index 0 drives the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cet")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "cet")

  override fun fromJson(reader: JsonReader): WorkerCetSubscribeRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var cet: Boolean? = null
    // Set when the key was present but null, so the missing-property check after the loop skips
    // it.
    var cetInvalid = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = booleanAdapter.fromJson(reader)
          if (result == null) {
            errors += Util.unexpectedNull("cet", "cet", reader).message
            cetInvalid = true
          } else {
            cet = result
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
    if (!cetInvalid && cet == null) {
      errors += Util.missingProperty("cet", "cet", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // With no errors, cet holds the last value read, so {"cet":true,"cet":false} yields false.
    return WorkerCetSubscribeRequest(
        cet = cet!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerCetSubscribeRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cet")
    booleanAdapter.toJson(writer, value.cet)
    writer.endObject()
  }

  /**
   * 47 = 21 prefix characters + 25 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("WorkerCetSubscribeRequest").append(')') }
}
