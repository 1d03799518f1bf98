/*
 * Reads and writes WorkerModalShouldShowOutput as a JSON object with the keys show, content,
 * __type, objectId and className. fromJson walks the object once and hands each known key, matched
 * by its index in options, to the boolean, BootScriptModalOutput or string delegate. It gathers
 * every null or missing-value message into one set, then throws them together as a single
 * JsonDataException. Only show and content are required; the other three are copied onto the built
 * object afterwards. toJson writes all five keys in one fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.system.BootScriptModalOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class WorkerModalShouldShowOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerModalShouldShowOutput>() {
  /**
   * The position of each name here is the index that fromJson's when branches match: show is 0 and
   * className is 4. Reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "content", "__type",
      "objectId", "className")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "show")

  private val bootScriptModalOutputAdapter: JsonAdapter<BootScriptModalOutput> =
      moshi.adapter(BootScriptModalOutput::class.java, emptySet(), "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun fromJson(reader: JsonReader): WorkerModalShouldShowOutput {
    var show: Boolean? = null
    var content: BootScriptModalOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // A set, so an identical message added twice appears once. Messages are joined only after the
    // whole object is read, so for example {"show":null} reports both the null show and the
    // missing content in one exception.
    var errors: Set<String?> = emptySet()
    // These flags stop a key that was present with a JSON null from also being reported as missing
    // after the loop.
    var showWasNull = false
    var contentWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. A repeated key is read again and its
      // last value wins, but a null from an earlier occurrence still leaves its message in errors,
      // so fromJson still throws.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          show = booleanAdapter.fromJson(reader)
          if (show == null) {
            errors = errors + EventModel.unexpectedNull("show", "show", reader).message
            showWasNull = true
          }
        }
        1 -> {
          content = bootScriptModalOutputAdapter.fromJson(reader)
          if (content == null) {
            errors = errors + EventModel.unexpectedNull("content", "content", reader).message
            contentWasNull = true
          }
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          }
        }
      }
    }
    reader.endObject()
    // A property already reported as null is not reported as missing too.
    if (!showWasNull && show == null) {
      errors = errors + EventModel.missingProperty("show", "show", reader).message
    }
    if (!contentWasNull && content == null) {
      errors = errors + EventModel.missingProperty("content", "content", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    // Both !! hold at this point, because a null or absent show or content would already have
    // thrown above.
    return WorkerModalShouldShowOutput(
        show = show!!,
        content = content!!
    ).apply {
      // The optional fields are assigned only when they were read as non-null, so an absent key
      // leaves whatever value the new object already holds.
      if (type != null) this.type = type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerModalShouldShowOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written every time, including the three optional strings, in the same order as
    // options.
    writer.beginObject()
    writer.name("show")
    booleanAdapter.toJson(writer, value.show)
    writer.name("content")
    bootScriptModalOutputAdapter.toJson(writer, value.content)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * The buildString argument is only an initial capacity; the text comes from the appends.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("WorkerModalShouldShowOutput").append(')')
  }
}
