/*
 * Converts SocialLoginRequestAuthData to and from JSON, where the "google" key is optional and may
 * be null. Reading fills google through the GoogleAuthData adapter and adds no errors of its own.
 * Writing passes google, even when it is null, to that same adapter.
 */
package com.soldania.core.network.model.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialLoginRequestAuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLoginRequestAuthData>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("google")

  /**
   * Moshi supplies GoogleAuthData's own adapter here, so problems inside the nested object, such
   * as a missing id_token, surface as that adapter's JsonDataException.
   */
  private val googleAdapter: JsonAdapter<GoogleAuthData?> =
      moshi.adapter(GoogleAuthData::class.java, emptySet(), "google")

  override fun fromJson(reader: JsonReader): SocialLoginRequestAuthData {
    val errors: Set<String?> = emptySet()
    var google: GoogleAuthData? = null
    // -1 has every bit set, and seeing "google" clears bit 0 to give -2. For example, {"google":
    // null} gives -2 with google null, while {} keeps -1 and uses the default.
    var _mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          google = googleAdapter.fromJson(reader)
          // Clear the bit of the parameter that was present
          _mask0 = _mask0 and 0xfffffffe.toInt()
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
    return if (_mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      SocialLoginRequestAuthData(
        google = google
      )
    } else {
      // Parameter absent: use its default value
      SocialLoginRequestAuthData()
    }
  }

  override fun toJson(writer: JsonWriter, value: SocialLoginRequestAuthData?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("google")
    googleAdapter.toJson(writer, value.google)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SocialLoginRequestAuthData")
          .append(')')
    }
}
