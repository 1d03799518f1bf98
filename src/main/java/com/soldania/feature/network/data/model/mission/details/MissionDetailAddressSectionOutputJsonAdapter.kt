/*
 * Converts MissionDetailAddressSectionOutput to and from JSON with Moshi. fromJson reads keys in
 * any order and maps each one through options to a when branch. It gathers every null or missing
 * required value into a set of messages and throws them together at the end. The nested data
 * object is delegated to the adapter Moshi resolves for MissionDetailAddressOutput. The inherited
 * __type, objectId and className are set on the result after construction. toJson writes title,
 * data and the three inherited keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MissionDetailAddressSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailAddressSectionOutput>() {
  /**
   * The when branches in fromJson depend on each name's position in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data", "__type", "objectId", "className")

  /**
   * This single string adapter serves title as well as the three inherited keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val missionDetailAddressOutputAdapter: JsonAdapter<MissionDetailAddressOutput> =
      moshi.adapter(MissionDetailAddressOutput::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): MissionDetailAddressSectionOutput {
    var errors = emptySet<String?>()
    var title: String? = null
    var data: MissionDetailAddressOutput? = null
    // Set when "data" was present but null, so it is not reported a second time as absent.
    var dataWasNull = false
    var type_: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null title is an error. An absent title is not an error and falls back to ""
            // when the result is built.
            title = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("title", "title", reader).message
              null
          }
        }
        1 -> {
            data = missionDetailAddressOutputAdapter.fromJson(reader) ?: run {
            // Error messages name this property data_, while the JSON key is data.
            errors += EventModel.missingProperty("data_", "data", reader).message
            dataWasNull = true
              null
          }
        }
        2 -> {
            type_ = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("__type", "__type", reader).message
              null
          }
        }
        3 -> {
            objectId = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("objectId", "objectId", reader).message
              null
          }
        }
        4 -> {
            className = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("className", "className", reader).message
              null
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key,
          // even when the unknown value is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This reports a data key that never appeared. A null data value was already reported in its
    // branch, so it is not reported again.
    if (!dataWasNull && data == null) {
      errors += EventModel.unexpectedNull("data_", "data", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // For example, {"data":{"address":{...}}} with no title builds a section whose title is "".
    val result = MissionDetailAddressSectionOutput(
        title = title ?: "",
        data = data!!
    )
    type_?.let { result.__type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
	
    return result
  }

  override fun toJson(writer: JsonWriter, value: MissionDetailAddressSectionOutput?) {
    // A top-level null is rejected; wrap the adapter with nullSafe to allow it.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("data")
    // The nested object is written by the adapter resolved for MissionDetailAddressOutput, so its
    // keys follow whatever that adapter writes.
    missionDetailAddressOutputAdapter.toJson(writer, value.data)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MissionDetailAddressSectionOutput)"
}
