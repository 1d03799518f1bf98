/*
 * Converts MissionDetailPerksSectionOutput to and from JSON. title and the three inherited keys go
 * through one String adapter, while the nested data object goes to the adapter Moshi supplies for
 * MissionDetailPerksOutput. fromJson reads the object once, skips unknown keys and gathers every
 * null or missing-value error into one JsonDataException thrown after the loop. data has no
 * default, so the object is built only when data was read; title falls back to its default when
 * absent, which a bitmask tracks. toJson writes the five keys in option order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

public class MissionDetailPerksSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionDetailPerksSectionOutput>() {
  /**
   * Indexes from selectName: 0 title, 1 data, 2 __type, 3 objectId, 4 className.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "data",
      "__type",
      "objectId",
      "className")

  private val titleAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val dataAdapter: JsonAdapter<MissionDetailPerksOutput> =
      moshi.adapter(MissionDetailPerksOutput::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): MissionDetailPerksSectionOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var mask0 = -1
    var title: String? = null
    // Set when data was present but null, so the missing-property check below does not add a
    // second error for the same key.
    var dataDefault: Boolean = false
    var `data`: MissionDetailPerksOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = titleAdapter.fromJson(reader) ?: run {
            errors += EventModel.unexpectedNull("title", "title", reader).message
            title
          }
          // title was present, so its default is not used
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> `data` = dataAdapter.fromJson(reader) ?: run {
          errors += EventModel.unexpectedNull("data_", "data", reader).message
          dataDefault = true
          // Leaves data null; the error already recorded makes the check after the loop throw.
          continue
        }
        2 -> type = titleAdapter.fromJson(reader) ?: run {
          errors += EventModel.unexpectedNull("__type", "__type", reader).message
          continue
        }
        3 -> objectId = titleAdapter.fromJson(reader) ?: run {
          errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          continue
        }
        4 -> className = titleAdapter.fromJson(reader) ?: run {
          errors += EventModel.unexpectedNull("className", "className", reader).message
          continue
        }
        else -> continue
      }
    }
    reader.endObject()
    // Example: a body with no data key leaves dataDefault false and data null, so a
    // missing-property error is added and fromJson throws.
    if (!dataDefault && `data` == null) {
      errors += EventModel.missingProperty("data_", "data", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Fields that were never read keep the constructor defaults
    val result = if (mask0 == -2) {
      // Both !! hold: mask0 is -2 only after a title read, and data is non-null whenever no error
      // was recorded.
      MissionDetailPerksSectionOutput(title = title!!, data = `data`!!)
    } else {
      // Reached when title was absent (mask0 still -1), so title keeps its empty-string default.
      MissionDetailPerksSectionOutput(data = `data`!!)
    }
    return result.apply {
      type?.also { this.type = it }
      objectId?.also { this.objectId = it }
      className?.also { this.className = it }
    }
  }

  public override fun toJson(writer: JsonWriter, value: MissionDetailPerksSectionOutput?): Unit {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("__type")
    titleAdapter.toJson(writer, value.type)
    writer.name("objectId")
    titleAdapter.toJson(writer, value.objectId)
    writer.name("className")
    titleAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(MissionDetailPerksSectionOutput)"
}
