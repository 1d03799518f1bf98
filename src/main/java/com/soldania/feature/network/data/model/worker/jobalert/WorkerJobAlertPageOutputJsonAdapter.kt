/*
 * Reads and writes the JSON object for a job-alert page, which holds a "sections" list plus the
 * optional __type, objectId and className fields. fromJson collects every null value into one set
 * of messages and uses a bit mask to track whether "sections" appeared. It then builds the page
 * from either the list it read or the constructor's default. The optional fields are assigned on
 * the built object afterwards, and toJson writes all four keys in a fixed order.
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

class WorkerJobAlertPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Any>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type",
      "objectId",
      "className")

  /**
   * Each list element goes to whatever adapter this Moshi instance returns for
   * WorkerJobAlertSectionOutput.
   */
  private val sectionsAdapter: JsonAdapter<List<WorkerJobAlertSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          WorkerJobAlertSectionOutput::class.java), emptySet(), "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader) : Any {
    var _errors = emptySet<String?>()

    reader.beginObject()
    var sections: List<WorkerJobAlertSectionOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // All bits start set; bit 0 is cleared once "sections" is read, which later selects between
    // the read list and the default.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sections = sectionsAdapter.fromJson(reader)
          if (sections == null) {
            // A null list is an error, but an absent "sections" key is not, since the constructor
            // supplies a default.
            _errors += unexpectedNull("sections", "sections", reader).message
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Thrown only after endObject, once the whole object has been consumed; duplicate messages
    // collapse in the set.
    if (_errors.isNotEmpty()) {
        throw JsonDataException(_errors.joinToString("\n"))
    }

    // The mask is cleared only when "sections" was read; otherwise the constructor default is used
    val result: IziCoreNetworkObject = if (_mask0 == 0xfffffffe.toInt()) {
      // Example: {"sections":[]} clears bit 0, the mask becomes 0xfffffffe (-2), and this branch
      // passes the read list. A null list would already have thrown above, so sections holds a
      // value here.
      com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertPageOutput(
          sections = sections!!
      )
    } else {
      // Reached only when "sections" was absent, so a default page is built just to borrow its
      // empty list. Example: {"__type":"x"} leaves the mask at -1 and yields an empty list with
      // type set to "x".
      val template = com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertPageOutput()
      WorkerJobAlertPageOutput(
          sections = sections ?: template.sections
      )
    }
    // The optional fields are set after construction and only when their keys carried values.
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
    // Null is rejected; wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Any value that is not a WorkerJobAlertPageOutput fails this cast with a ClassCastException.
    val columnResourcePayload = value as com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertPageOutput
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, columnResourcePayload.sections)

    writer.name("__type")
    stringAdapter.toJson(writer, columnResourcePayload.type)

    writer.name("objectId")
    stringAdapter.toJson(writer, columnResourcePayload.objectId)

    writer.name("className")
    stringAdapter.toJson(writer, columnResourcePayload.className)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertPageOutput)"
}
