/*
 * Converts MobileAssetGetRequest to and from a JSON object with the single string key type.
 * Reading walks the object once and skips unknown keys. Problems are gathered into a message set
 * that is checked only after the object is closed, so a null or absent type ends in a
 * JsonDataException rather than a partly built request. Writing emits the type key and its value,
 * and rejects a null request outright.
 */
package com.soldania.feature.network.service.request.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileAssetGetRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileAssetGetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MobileAssetGetRequest").append(')') }

  override fun fromJson(reader: JsonReader): MobileAssetGetRequest {
    var _errorMessage: Set<String?> = emptySet()
    var _reportedquality: Boolean = false
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for the "type" key and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            // Property is present but null
            _errorMessage += Util.unexpectedNull("type", "type", reader).message
            // Records that the key was present but null, so the missing-property check after the
            // loop does not add a second message.
            _reportedquality = true
          }
        }
        -1 -> { reader.skipName()
                reader.skipValue() }
      }
    }
    reader.endObject()
    // For {"other":1}, type stays null with the flag false, so a missing-property message is
    // added; for {"type":null}, only the unexpected-null message exists.
    if (_reportedquality == false && type == null) {
                // Missing property, has no default value
                _errorMessage += Util.missingProperty("type", "type", reader).message } 
    if (_errorMessage.isNotEmpty()) {
      throw JsonDataException(_errorMessage.joinToString("\n"))
    }
    return MobileAssetGetRequest(
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: MobileAssetGetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
