/*
 * Converts SocialLoginRequest to and from a JSON object whose "authData" key is required and must
 * not be null. fromJson hands the nested object to the SocialLoginRequestAuthData adapter and
 * ignores other keys. It throws one JsonDataException if authData is null or absent. toJson writes
 * the single key.
 */
package com.soldania.core.network.model.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authData")

  /**
   * Errors raised while parsing the nested object are thrown straight out of fromJson instead of
   * being collected in errors.
   */
  private val authDataAdapter: JsonAdapter<SocialLoginRequestAuthData> =
      moshi.adapter(SocialLoginRequestAuthData::class.java, emptySet(), "authData")

  override fun fromJson(reader: JsonReader): SocialLoginRequest {
    var errors: Set<String?> = emptySet()
    var authData: SocialLoginRequestAuthData? = null
    var authDataSetToNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty object {} is accepted here and yields authData with google null, since the
          // nested adapter treats its only key as optional.
          val value = authDataAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("authData", "authData", reader).message
            authDataSetToNull = true
          } else {
            authData = value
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
    // A property reported as explicitly null is not reported again as missing
    if (!authDataSetToNull && authData == null) {
      errors = errors + Util.missingProperty("authData", "authData", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // errors is empty only when a non-null authData was read, so the !! check cannot throw here.
    return SocialLoginRequest(
        authData = authData!!
    )
  }

  override fun toJson(writer: JsonWriter, value: SocialLoginRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authData")
    authDataAdapter.toJson(writer, value.authData)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SocialLoginRequest").append(')')
    }
}
