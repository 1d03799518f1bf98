/*
 * Converts AbFeaturesBeforeSignUp to and from a JSON object whose only known key, "map", holds
 * string keys with integer values. fromJson walks the object once, records in a bit mask whether
 * "map" was seen, and collects null errors instead of stopping. It then either throws those errors
 * together or builds the object, and toJson writes the same one-key shape back.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AbFeaturesBeforeSignUpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AbFeaturesBeforeSignUp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("map")

  private val mapAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Int::class.javaObjectType), emptySet(), "map")

  override fun fromJson(reader: JsonReader): AbFeaturesBeforeSignUp {
    var errors: Set<String?> = emptySet()
    var mapValue: Map<String, Int>? = null
    // Starts with every bit set; reading "map" clears bit 0, so -1 means the key was absent and -2
    // means it was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val mapValue_ = mapAdapter.fromJson(reader)
          // A JSON null for "map" is rejected, but only the message is kept here, so reading goes
          // on and the whole object is consumed before the failure is thrown.
          if (mapValue_ == null) {
            errors = errors + Util.unexpectedNull("map", "map", reader).message
          } else {
            mapValue = mapValue_
          }
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    @Suppress("KotlinConstantConditions", "USELESS_CAST")
    return if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      AbFeaturesBeforeSignUp(
          map = mapValue!!
      )
    } else {
      // Use the defaults for parameters that were not read
      AbFeaturesBeforeSignUp(
          map = mapValue ?: emptyMap()
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AbFeaturesBeforeSignUp?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("map")
    mapAdapter.toJson(writer, value.map)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AbFeaturesBeforeSignUp)"
}
