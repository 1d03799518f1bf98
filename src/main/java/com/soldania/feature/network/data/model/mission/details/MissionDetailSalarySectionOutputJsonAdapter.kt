/*
 * Converts MissionDetailSalarySectionOutput to and from JSON with Moshi. The nested data object
 * goes through the adapter Moshi supplies for MissionDetailSalaryOutput. data is required and has
 * no default, while title may be absent and then takes the constructor default. Null and
 * missing-value errors from all keys are thrown as one JsonDataException after the object is
 * closed. The three base-object strings are set on the result afterwards.
 */
package com.soldania.feature.network.data.model.mission.details

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class MissionDetailSalarySectionOutputJsonAdapter(moshi: Moshi) :
        JsonAdapter<MissionDetailSalarySectionOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Handles the nested data object; anything it throws is not caught here and ends this parse at
   * once, unlike the null errors gathered in localErrors.
   */
  private val dataAdapter: JsonAdapter<MissionDetailSalaryOutput?> =
      moshi.adapter(MissionDetailSalaryOutput::class.java, emptySet(), "data")

  /**
   * 54 = 21 + 32 for the class name + 1, the exact length of the string built.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MissionDetailSalarySectionOutput")
      append(')') } 

  public override fun fromJson(reader: JsonReader): MissionDetailSalarySectionOutput {
    var localErrors: Set<String?> = emptySet()
    reader.beginObject()
    var title: String? = null
    var data: MissionDetailSalaryOutput? = null
    // Marks an explicit JSON null for data so the post-loop check does not also report it as
    // missing.
    var dataSetToNull = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Bit 0 tracks the title key only; data has no bit because both constructor calls pass it.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            localErrors += Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          mask0 = mask0 and (1.inv()).toInt()
        }
        1 -> {
          val value = dataAdapter.fromJson(reader)
          if (value == null) {
            localErrors += Util.unexpectedNull("data_", "data", reader).message
            dataSetToNull = true
          } else {
            data = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            type = value
          } else {
            localErrors += Util.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            objectId = value
          } else {
            localErrors += Util.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            className = value
          } else {
            localErrors += Util.unexpectedNull("className", "className", reader).message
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
    // An explicit null was already reported above, so only a missing key is added here.
    if (!dataSetToNull && data == null) {
      localErrors += Util.missingProperty("data_", "data", reader).message
    }
    if (localErrors.size != 0) {
      throw JsonDataException(localErrors.joinToString("\n"))
    }
    // Example: {"title":"Pay","data":{...}} clears bit 0, so mask0 is -2 and both values are
    // passed; without title, mask0 stays -1 and title takes its default.
    val result: IziCoreNetworkObject = if (mask0 == -2) {
      MissionDetailSalarySectionOutput(title!!, data!!)
    } else {
      MissionDetailSalarySectionOutput(data = data!!)
    }
    // Base-object values go in after construction and only when their key was present.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result as MissionDetailSalarySectionOutput
  }

  public override fun toJson(writer: JsonWriter, value: MissionDetailSalarySectionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
