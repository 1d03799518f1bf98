/*
 * Converts between LoginRequest and a JSON object whose string keys "username" and "password" are
 * both required. fromJson walks the object once, storing each known key and skipping unknown ones.
 * It collects every null or missing field as a message and then throws them all as one
 * JsonDataException. toJson writes both keys in a fixed order.
 */
package com.soldania.core.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {
  /**
   * The order of keys here fixes the indices selectName returns: 0 for username, 1 for password,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  override fun fromJson(reader: JsonReader): LoginRequest {
    // Messages go into a Set so that several problems are reported together; for example,
    // {"username": null} yields a null message for username and a missing message for password.
    var errors: Set<String?> = emptySet()
    var username: String? = null
    var password: String? = null
    var usernameSetToNull = false
    var passwordSetToNull = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("username", "username", reader).message
            usernameSetToNull = true
          } else {
            username = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("password", "password", reader).message
            passwordSetToNull = true
          } else {
            password = value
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
    if (!usernameSetToNull && username == null) {
      errors = errors + Util.missingProperty("username", "username", reader).message
    }
    if (!passwordSetToNull && password == null) {
      errors = errors + Util.missingProperty("password", "password", reader).message
    }
    // If a key repeats, the last non-null value wins, but an earlier null still leaves its message
    // here and fails the read.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return LoginRequest(
        username = username!!,
        password = password!!
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LoginRequest").append(')')
    }
}
