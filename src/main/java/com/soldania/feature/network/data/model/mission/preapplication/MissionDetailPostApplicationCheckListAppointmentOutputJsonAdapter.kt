/*
 * Reads and writes the appointment object as JSON with Moshi, mapping id onto the constructor and
 * the keys __type, objectId and className onto properties inherited from IziCoreNetworkObject.
 * fromJson walks the object once and collects every problem into a set of messages instead of
 * failing on the first. It throws a single JsonDataException only after the whole object has been
 * consumed, while toJson always emits all four keys.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MissionDetailPostApplicationCheckListAppointmentOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailPostApplicationCheckListAppointmentOutput>() {

  /**
   * Key order fixes the indices selectName returns: 0 id, 1 __type, 2 objectId, 3 className, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "__type", "objectId",
      "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): MissionDetailPostApplicationCheckListAppointmentOutput {
    // Messages gather here so that, for example, {"id":null,"__type":null} reports both nulls in
    // one exception.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var id: String? = null
    var isSet0 = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("id", "id", reader).message
            // Marking id as seen keeps the missing-property check below from adding a second
            // message for the same key; a later duplicate id with a value still ends in an
            // exception because this error stays in the set.
            isSet0 = true
          } else {
            id = value
          }
        }

        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }

        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }

        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fires only when the id key never appeared at all.
    if (!isSet0 && id == null) {
      errors += EventModel.missingProperty("id", "id", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The earlier checks guarantee id is non-null once the errors set is empty, so the !! cannot
    // throw here.
    val result = MissionDetailPostApplicationCheckListAppointmentOutput(
        id = id!!
    )
    // These values are assigned after construction and only when present, so an absent key leaves
    // the inherited value untouched.
    if (type != null) {
      result.__type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter,
      output: MissionDetailPostApplicationCheckListAppointmentOutput?) {
    if (output == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, output.id)
    writer.name("__type")
    stringAdapter.toJson(writer, output.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, output.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, output.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("MissionDetailPostApplicationCheckListAppointmentOutput").append(')')
  }
}
