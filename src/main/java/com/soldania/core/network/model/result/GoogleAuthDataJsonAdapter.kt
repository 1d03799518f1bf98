/*
 * Converts between GoogleAuthData and a JSON object whose three string keys are all required.
 * fromJson accepts the keys in any order and skips unknown ones. It records each null or absent
 * field as a message and throws the messages together. toJson always writes id, id_token and email
 * in that order.
 */
package com.soldania.core.network.model.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAuthData>() {
  /**
   * The indices 0, 1 and 2 from selectName follow this list; the JSON key id_token maps to the
   * Kotlin property idToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "id_token", "email")

  /**
   * One String adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): GoogleAuthData {
    var errors: Set<String?> = emptySet()
    var id: String? = null
    var idToken: String? = null
    var email: String? = null
    var idSetToNull = false
    var idTokenSetToNull = false
    // These flags separate a key present with null from a key that is absent, so each bad field
    // gets one message; for example, {"id": null, "email": "a"} reports id as null and id_token as
    // missing.
    var emailSetToNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("id", "id", reader).message
            idSetToNull = true
          } else {
            id = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("idToken", "id_token", reader).message
            idTokenSetToNull = true
          } else {
            idToken = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("email", "email", reader).message
            emailSetToNull = true
          } else {
            email = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys never affect the result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property reported as explicitly null is not reported again as missing
    if (!idSetToNull && id == null) {
      errors = errors + Util.missingProperty("id", "id", reader).message
    }
    if (!idTokenSetToNull && idToken == null) {
      errors = errors + Util.missingProperty("idToken", "id_token", reader).message
    }
    if (!emailSetToNull && email == null) {
      errors = errors + Util.missingProperty("email", "email", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // With errors empty, every field was read as non-null, so the !! checks here cannot throw.
    return GoogleAuthData(
        id = id!!,
        idToken = idToken!!,
        email = email!!
    )
  }

  override fun toJson(writer: JsonWriter, value: GoogleAuthData?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("id_token")
    stringAdapter.toJson(writer, value.idToken)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GoogleAuthData").append(')')
    }
}
