/*
 * Converts ReviewAppCredentialOutput to and from JSON with the keys appId, clientKey, __type,
 * objectId and className. appId and clientKey are required, and each is reported once: as an
 * explicit null during the loop or as missing after it. All reports are thrown together in one
 * exception. The three metadata keys are optional but may not be null, and they are assigned on
 * the built instance. toJson writes all five keys in a fixed order through one String adapter.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class ReviewAppCredentialOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewAppCredentialOutput>() {
  /**
   * The indices follow this order in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "clientKey", "__type",
      "objectId", "className")

  /**
   * A single String adapter serves all five keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  override fun fromJson(reader: JsonReader): ReviewAppCredentialOutput {
    var appId: String? = null
    var clientKey: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Set once an explicit null was reported, so the field is not also reported as missing.
    var appIdWasNull = false
    var clientKeyWasNull = false
    var _result_error: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appId = stringAdapter.fromJson(reader)
          if (appId == null) {
            _result_error += Util.unexpectedNull("appId", "appId", reader).message
            appIdWasNull = true
          }
        }
        1 -> {
          clientKey = stringAdapter.fromJson(reader)
          if (clientKey == null) {
            _result_error += Util.unexpectedNull("clientKey", "clientKey", reader).message
            clientKeyWasNull = true
          }
        }
        2 -> {
          __type = stringAdapter.fromJson(reader)
          if (__type == null) {
            // Unlike appId, an absent __type is no error; only an explicit null is.
            _result_error += Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            _result_error += Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            _result_error += Util.unexpectedNull("className", "className", reader).message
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
    // If both keys are absent, as in {"objectId":"x"}, two missing-property messages are added and
    // the exception below carries both.
    if (!appIdWasNull && appId == null) {
      _result_error += Util.missingProperty("appId", "appId", reader).message
    }
    if (!clientKeyWasNull && clientKey == null) {
      _result_error += Util.missingProperty("clientKey", "clientKey", reader).message
    }
    if (_result_error.size > 0) {
      throw JsonDataException(_result_error.joinToString("\n"))
    }
    // The checks above guarantee both values are non-null, so the casts cannot fail.
    val result = ReviewAppCredentialOutput(
        appId = appId as String,
        clientKey = clientKey as String
    ).apply {
      // Absent metadata keys leave the instance's own values untouched.
      if (__type != null) {
        this.type = __type as String
      }
      if (objectId != null) {
        this.objectId = objectId as String
      }
      if (className != null) {
        this.className = className as String
      }
    }
    return result
  }

  /**
   * A null value throws; callers that need null support wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ReviewAppCredentialOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    stringAdapter.toJson(writer, value.appId)
    writer.name("clientKey")
    stringAdapter.toJson(writer, value.clientKey)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReviewAppCredentialOutput)"
}
