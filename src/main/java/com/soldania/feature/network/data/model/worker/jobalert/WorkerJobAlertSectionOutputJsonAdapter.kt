/*
 * Reads and writes the JSON object for a job-alert section, which holds a "sectionContent" list of
 * cells plus the optional __type, objectId and className fields. fromJson reads known keys, skips
 * unknown ones and gathers a message for every null value. It throws those messages together once
 * the object is consumed. A bit mask records whether "sectionContent" appeared, which decides
 * whether the read list or the constructor default is used. toJson writes all four keys in a fixed
 * order through the same two sub-adapters.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class WorkerJobAlertSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Any>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sectionContent", "__type",
      "objectId",
      "className")

  /**
   * Each cell in the list goes to whatever adapter this Moshi instance returns for
   * WorkerJobAlertCellOutput, so a failure there stops the whole section read.
   */
  private val sectionContentAdapter: JsonAdapter<List<WorkerJobAlertCellOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          WorkerJobAlertCellOutput::class.java), emptySet(), "sectionContent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader) : Any {
    var _errors = emptySet<String?>()

    reader.beginObject()
    var sectionContent: List<WorkerJobAlertCellOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Starts with every bit set; reading "sectionContent" clears bit 0, and nothing else touches
    // the mask.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sectionContent = sectionContentAdapter.fromJson(reader)
          if (sectionContent == null) {
            // Only null is an error here; an absent key falls back to the constructor default.
            _errors += unexpectedNull("sectionContent", "sectionContent", reader).message
          }
          _mask0 = (_mask0 and 0xfffffffe.toInt())
        }
        1 -> __type = stringAdapter.fromJson(reader) ?: run {
          _errors += unexpectedNull("__type", "__type", reader).message
          __type
        }
        2 -> objectId = stringAdapter.fromJson(reader) ?: run {
          _errors += unexpectedNull("objectId", "objectId", reader).message
          objectId
        }
        3 -> className = stringAdapter.fromJson(reader) ?: run {
          _errors += unexpectedNull("className", "className", reader).message
          className
        }
        -1 -> {
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Validation waits until endObject, so all null-value messages surface in one
    // JsonDataException joined by newlines.
    if (_errors.isNotEmpty()) {
        throw JsonDataException(_errors.joinToString("\n"))
    }

    // The mask is cleared only when "sectionContent" was read; otherwise the constructor default is used
    val result: IziCoreNetworkObject = if (_mask0 == 0xfffffffe.toInt()) {
      // Example: {"sectionContent":[{...}]} turns the mask from -1 into 0xfffffffe (-2) and uses
      // the read list. A null list would already have thrown, so the value is present here.
      com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertSectionOutput(
          sectionContent = sectionContent!!
      )
    } else {
      // With the key absent the mask stays -1, so a default section is built only to supply its
      // empty list.
      val template = com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertSectionOutput()
      WorkerJobAlertSectionOutput(
          sectionContent = sectionContent ?: template.sectionContent
      )
    }
    // The optional fields are assigned afterwards, and only those whose keys carried values.
    __type?.let {
        result.type = __type
    }
    objectId?.let {
        result.objectId = objectId
    }
    className?.let {
        result.className = className
    }
    return result

  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    // Null is rejected; callers needing null output wrap this adapter with nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Any value that is not a WorkerJobAlertSectionOutput fails this cast with a
    // ClassCastException.
    val columnResourcePayload = value as com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertSectionOutput
    writer.beginObject()
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, columnResourcePayload.sectionContent)

    writer.name("__type")
    stringAdapter.toJson(writer, columnResourcePayload.type)

    writer.name("objectId")
    stringAdapter.toJson(writer, columnResourcePayload.objectId)

    writer.name("className")
    stringAdapter.toJson(writer, columnResourcePayload.className)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertSectionOutput)"
}
