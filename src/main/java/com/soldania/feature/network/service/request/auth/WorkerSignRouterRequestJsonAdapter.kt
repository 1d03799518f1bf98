/*
 * Converts WorkerSignRouterRequest to and from a JSON object with the keys email and authData,
 * handing each value to an adapter obtained from the Moshi instance. Neither property has a
 * required check, so a missing key and an explicit null both leave that property null, and unknown
 * keys are skipped. Writing emits both names in a fixed order, email then authData, and rejects a
 * null request.
 */
package com.soldania.feature.network.service.request.auth

import com.soldania.core.network.model.result.SocialLoginRequestAuthData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerSignRouterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerSignRouterRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "authData")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Resolved once at construction, so each read or write of authData reuses the same adapter from
   * the Moshi instance.
   */
  private val authDataAdapter: JsonAdapter<SocialLoginRequestAuthData?> =
      moshi.adapter(SocialLoginRequestAuthData::class.java, emptySet(), "authData")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WorkerSignRouterRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerSignRouterRequest {
    val _errorMessage: Set<String> = emptySet()
    var email: String? = null
    var authData: SocialLoginRequestAuthData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; the last occurrence wins.
        0 -> email = stringAdapter.fromJson(reader)
        1 -> authData = authDataAdapter.fromJson(reader)
        -1 -> { reader.skipName()
                reader.skipValue() }
      }
    }
    reader.endObject()
    if (_errorMessage.isNotEmpty()) {
      throw JsonDataException(_errorMessage.joinToString("\n"))
    }
    return WorkerSignRouterRequest(
        email = email,
        authData = authData
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerSignRouterRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("authData")
    authDataAdapter.toJson(writer, value.authData)
    writer.endObject()
  }
}
