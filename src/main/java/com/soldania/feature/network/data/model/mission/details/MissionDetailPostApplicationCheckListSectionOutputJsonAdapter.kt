/*
 * Converts MissionDetailPostApplicationCheckListSectionOutput to and from JSON. title, __type,
 * objectId and className go through one String adapter, and data goes through a Moshi List adapter
 * for the checklist item type. fromJson reads the object once, skips unknown keys and collects
 * every null-value error, throwing them together as one JsonDataException after the loop. Both
 * title and data have constructor defaults, so a two-bit mask records which were read and picks
 * the matching constructor call. The three inherited values are assigned afterwards, and only when
 * non-null. toJson writes all five keys in option order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.mission.preapplication.MissionDetailPostApplicationCheckListOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

public class MissionDetailPostApplicationCheckListSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionDetailPostApplicationCheckListSectionOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "data",
      "__type",
      "objectId",
      "className")

  private val titleAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Built with Types.newParameterizedType so Moshi resolves an adapter for the full List element
   * type rather than a raw List.
   */
  private val dataAdapter:
      JsonAdapter<List<MissionDetailPostApplicationCheckListOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MissionDetailPostApplicationCheckListOutput::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): MissionDetailPostApplicationCheckListSectionOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var `data`: List<MissionDetailPostApplicationCheckListOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Bit 0 clears when title is read and bit 1 clears when data is read. Example: if both are
    // read, -1 and ~1 and ~2 gives -4; title only gives -2; data only gives -3; if neither is
    // read, mask0 stays -1 and all defaults are used.
    var mask0 = -1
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
        1 -> {
          // A JSON null for data records an error and keeps the earlier value; the mask bit is
          // still cleared, but the error makes fromJson throw before construction.
          `data` = dataAdapter.fromJson(reader) ?: run {
            errors += EventModel.unexpectedNull("data_", "data", reader).message
            `data`
          }
          // data was present, so its default is not used
          mask0 = mask0 and 0xfffffffd.toInt()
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
    // Any collected error aborts here, before the mask-based construction, so the !! casts there
    // never meet a value left null by a JSON null.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Fields that were never read keep the constructor defaults
    val result = when (mask0) {
      -4 -> MissionDetailPostApplicationCheckListSectionOutput(title = title!!, data = `data`!!)
      -2 -> MissionDetailPostApplicationCheckListSectionOutput(title = title!!)
      -3 -> MissionDetailPostApplicationCheckListSectionOutput(data = `data`!!)
      else -> MissionDetailPostApplicationCheckListSectionOutput()
    }
    // Inherited values are assigned only when they were read, so absent keys leave whatever the
    // constructor set.
    return result.apply {
      type?.also { this.type = it }
      objectId?.also { this.objectId = it }
      className?.also { this.className = it }
    }
  }

  public override fun toJson(writer: JsonWriter, value: MissionDetailPostApplicationCheckListSectionOutput?): Unit {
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

  public override fun toString(): String = "GeneratedJsonAdapter(MissionDetailPoaclSectionOutput)"
}
