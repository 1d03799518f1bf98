/*
 * Reads and writes AbFeatures as a JSON object with one "map" key of string-to-integer entries,
 * which AbFeatures later looks up by flag name. Unknown keys are skipped, and a null "map" is
 * collected as an error and thrown as JsonDataException once the object ends. A missing "map"
 * yields an empty map, so every flag falls back to its default.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AbFeaturesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AbFeatures>() {
  private val options: JsonReader.Options = JsonReader.Options.of("map")

  private val mapAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Int::class.javaObjectType), emptySet(), "map")

  override fun fromJson(reader: JsonReader): AbFeatures {
    var errors: Set<String?> = emptySet()
    var mapValue: Map<String, Int>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val mapValue_ = mapAdapter.fromJson(reader)
          if (mapValue_ == null) {
            errors = errors + Util.unexpectedNull("map", "map", reader).message
          } else {
            mapValue = mapValue_
          }
          // The bit is cleared even when the value was null, but that case has already queued an
          // error, so the !! below is never reached with a null map.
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
    // Example: {"map":{"EDF_SUPPORT":1}} clears bit 0, so mask0 is -2 and the decoded map is used;
    // {} leaves -1 and the else branch supplies emptyMap().
    @Suppress("KotlinConstantConditions", "USELESS_CAST")
    return if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      AbFeatures(
          map = mapValue!!
      )
    } else {
      // Use the defaults for parameters that were not read
      AbFeatures(
          map = mapValue ?: emptyMap()
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AbFeatures?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("map")
    mapAdapter.toJson(writer, value.map)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AbFeatures)"
}
