/*
 * Converts WorkerCodeValidationRequest to and from a JSON object whose only key is code. fromJson
 * reads every name, keeps the code value, and ignores other keys. It defers every error until the
 * object is fully consumed, then throws one JsonDataException joining the messages with newlines.
 * toJson writes the object with just the code key.
 */
package com.soldania.feature.network.service.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerCodeValidationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerCodeValidationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkerCodeValidationRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerCodeValidationRequest {
    var _errorMessage: Set<String?> = emptySet()
    var _reportedquality: Boolean = false
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated code key overwrites the earlier value, but a message recorded for an
          // earlier null stays in the set, so {"code":null,"code":"x"} still throws.
          code = stringAdapter.fromJson(reader)
          if (code == null) {
            // Property is present but null
            _errorMessage += Util.unexpectedNull("code", "code", reader).message
            _reportedquality = true
          }
        }
        -1 -> { reader.skipName()
                reader.skipValue() }
      }
    }
    reader.endObject()
    // The flag check keeps a present-but-null code from being reported twice: once as null and
    // again as missing.
    if (_reportedquality == false && code == null) {
                // Missing property, has no default value
                _errorMessage += Util.missingProperty("code", "code", reader).message } 
    if (_errorMessage.isNotEmpty()) {
      throw JsonDataException(_errorMessage.joinToString("\n"))
    }
    // The earlier throw guarantees code is non-null here, so the non-null assertion cannot fail.
    return WorkerCodeValidationRequest(
        code = code!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerCodeValidationRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
