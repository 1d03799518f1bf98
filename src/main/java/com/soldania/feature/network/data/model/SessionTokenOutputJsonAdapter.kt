/*
 * Converts SessionTokenOutput to and from a JSON object with the keys sessionToken, __type,
 * objectId and className, all handled by one shared Moshi String adapter. fromJson fills nullable
 * locals as keys arrive in any order and skips unknown keys. After the object closes it throws one
 * JsonDataException listing every null value, or else builds the object from sessionToken and
 * assigns the other three fields afterwards. toJson rejects a null value and writes all four keys
 * in a fixed order.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

public class SessionTokenOutputJsonAdapter(moshi: Moshi) : JsonAdapter<SessionTokenOutput>() {
  /**
   * selectName returns positions in this list, and the numbered when branches below rely on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionToken", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionToken")

  public override fun fromJson(reader: JsonReader): SessionTokenOutput {
    var sessionToken: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Errors for properties read as null; all of them are reported together after the object
    val missingProperties = mutableSetOf<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // On a null result the error is recorded and any earlier value is kept, so one bad field
          // does not stop the rest from being checked.
          sessionToken = stringAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("sessionToken", "sessionToken", reader).message
            sessionToken
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("__type", "__type", reader).message
            type
          }
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("objectId", "objectId", reader).message
            objectId
          }
        }
        3 -> {
          className = stringAdapter.fromJson(reader) ?: run {
            missingProperties += Util.unexpectedNull("className", "className", reader).message
            className
          }
        }
        -1 -> {
          // Unknown names are skipped together with their values so the loop stays on key
          // boundaries.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (missingProperties.isNotEmpty()) {
      // Messages are joined with newlines, so a null sessionToken and a null className fail in a
      // single exception that names both.
      throw JsonDataException(missingProperties.joinToString(separator = "\n"))
    }
    // An absent sessionToken gives "", the same as the constructor default, so {"objectId":"a"}
    // yields an empty token with objectId set to a.
    val result = SessionTokenOutput(
      sessionToken = sessionToken ?: ""
    )
    type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: SessionTokenOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionToken")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SessionTokenOutput)"
}
