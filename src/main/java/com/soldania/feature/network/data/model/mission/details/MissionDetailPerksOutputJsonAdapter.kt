/*
 * Converts MissionDetailPerksOutput to and from a JSON object with the keys content, __type,
 * objectId and className, using one String adapter for all four. fromJson reads the object in one
 * pass and skips unknown keys. It collects every null-value error and throws them together after
 * the loop. A bitmask records whether content was read, so the constructor default applies
 * otherwise, and the other three values are assigned onto the built object afterwards. toJson
 * writes the four keys in the same order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

public class MissionDetailPerksOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionDetailPerksOutput>() {
  /**
   * Key order fixes the indexes selectName returns: 0 content, 1 __type, 2 objectId, 3 className.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "content",
      "__type",
      "objectId",
      "className")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "content")

  public override fun fromJson(reader: JsonReader): MissionDetailPerksOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var content: String? = null
    // All bits start set; clearing bit 0 when content is read turns -1 into -2.
    var mask0 = -1
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so both the name and its value are
          // skipped here.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null records an error and keeps the earlier value; the throw after the loop
          // stops that value from being used.
          content = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.unexpectedNull("content", "content", reader).message
            content
          }
          // content was present, so its default is not used
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> type = stringAdapter.fromJson(reader) ?: run {
          errors += EventModel.unexpectedNull("__type", "__type", reader).message
          // continue leaves type null, so the apply block below does not overwrite the object's
          // own value.
          continue
        }
        2 -> objectId = stringAdapter.fromJson(reader) ?: run {
          errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          continue
        }
        3 -> className = stringAdapter.fromJson(reader) ?: run {
          errors += EventModel.unexpectedNull("className", "className", reader).message
          continue
        }
        else -> continue
      }
    }
    reader.endObject()
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Fields that were never read keep the constructor defaults
    val result = if (mask0 == -2) {
      // content!! holds here: -2 means content was read, and a null read would already have
      // thrown.
      MissionDetailPerksOutput(content = content!!)
    } else {
      MissionDetailPerksOutput()
    }
    return result.apply {
      type?.also { this.type = it }
      objectId?.also { this.objectId = it }
      className?.also { this.className = it }
    }
  }

  public override fun toJson(writer: JsonWriter, value: MissionDetailPerksOutput?): Unit {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(MissionDetailPerksOutput)"
}
