/*
 * Reads and writes HealthHomePageSection as a JSON object whose only key, sectionContent, holds a
 * list of HealthHome. Each element of that list is decoded through the adapter Moshi resolves for
 * HealthHome. An absent sectionContent falls back to the constructor default of an empty list,
 * tracked by a bit mask. An explicit null is collected as an error and thrown.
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

class HealthHomePageSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealthHomePageSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sectionContent")

  private val sectionContentAdapter: JsonAdapter<List<HealthHome>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HealthHome::class.java),
      emptySet(), "sectionContent")

  override fun fromJson(reader: JsonReader): HealthHomePageSection {
    var missingProperties: Set<String?> = emptySet()
    reader.beginObject()
    var sectionContent: List<HealthHome>? = null

    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val sectionContent1 = sectionContentAdapter.fromJson(reader)
          if (sectionContent1 == null) {
            missingProperties = missingProperties +
                Util.unexpectedNull("sectionContent", "sectionContent", reader).message
          }
          else {
            sectionContent = sectionContent1 as List<HealthHome>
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
    // A null sectionContent still clears bit 0, but this throw fires before the mask is checked,
    // so the !! below is never reached with a null value.
    if (missingProperties.size != 0) throw JsonDataException(missingProperties.joinToString("\n"))

    // mask0 equals -2 only after sectionContent was read; the starting value of -1 means the key
    // never appeared.
    return if (mask0 == 0x00000001.inv()) {
      HealthHomePageSection(sectionContent!!)
    }
    else {
      HealthHomePageSection()
    }
  }

  override fun toJson(writer: JsonWriter, value: HealthHomePageSection?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value.sectionContent)

    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter").append('(').append("HealthHomePageSection").append(')')
  }
}
