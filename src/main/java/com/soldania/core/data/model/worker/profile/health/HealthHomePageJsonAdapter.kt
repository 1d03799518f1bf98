/*
 * Reads and writes HealthHomePage as a JSON object with a single sections key, passing the list to
 * a Moshi adapter for List of HealthHomePageSection. Unlike a required key, sections may be
 * absent: a bit mask records whether the key appeared, and fromJson uses the constructor default
 * when it did not. An explicit null for sections still fails with JsonDataException.
 */
package com.soldania.core.data.model.worker.profile.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class HealthHomePageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealthHomePage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections")

  private val sectionsAdapter: JsonAdapter<List<HealthHomePageSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HealthHomePageSection::class.java),
      emptySet(), "sections")

  override fun fromJson(reader: JsonReader): HealthHomePage {
    var missingProperties: Set<String?> = emptySet()
    reader.beginObject()
    var sections: List<HealthHomePageSection>? = null

    // All bits start set, and bit 0 is cleared once sections is seen, so mask0 equals
    // 0x00000001.inv() (-2) only when the key was present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val sections1 = sectionsAdapter.fromJson(reader)
          if (sections1 == null) {
            missingProperties = missingProperties +
                Util.unexpectedNull("sections", "sections", reader).message
          }
          else {
            sections = sections1 as List<HealthHomePageSection>
          }
          // Clear the default-value bit: the property was present in the JSON
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (missingProperties.size != 0) throw JsonDataException(missingProperties.joinToString("\n"))

    // Example: {} leaves mask0 at -1, so HealthHomePage() gives an empty list; {"sections":[]}
    // clears bit 0 and passes the parsed list.
    return if (mask0 == 0x00000001.inv()) {
      HealthHomePage(sections!!)
    }
    else {
      HealthHomePage()
    }
  }

  override fun toJson(writer: JsonWriter, value: HealthHomePage?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)

    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter").append('(').append("HealthHomePage").append(')')
  }
}
