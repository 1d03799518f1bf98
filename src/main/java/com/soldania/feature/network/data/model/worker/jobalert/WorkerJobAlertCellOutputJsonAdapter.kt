/*
 * Reads and writes the JSON object for one job-alert cell, which has a required title, subtitle,
 * enable flag and filters, plus the optional __type, objectId and className fields. fromJson
 * matches each key through the options table and records every null or absent required value as a
 * message in one set. It throws all of those messages together only after the whole object has
 * been consumed. The three optional fields are set on the built object after construction, and
 * only when present. toJson writes all seven keys in a fixed order using the same shared
 * sub-adapters.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class WorkerJobAlertCellOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Any>() {
  /**
   * Name order must match the when branches in fromJson, because a key's position here is the
   * index selectName returns. Reordering names without renumbering the branches would route values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitle",
      "enable",
      "filters",
      "__type",
      "objectId",
      "className"
  )

  /**
   * One String adapter serves title, subtitle and the three optional fields; the "title" argument
   * only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "enable")

  private val filtersAdapter: JsonAdapter<WorkerJobAlertCellFilterOutput> =
      moshi.adapter(WorkerJobAlertCellFilterOutput::class.java, emptySet(), "filters")

  override fun fromJson(reader: JsonReader) : Any {
    // Held in a set, so a message reported twice appears once in the final exception.
    var _errors = emptySet<String?>()

    reader.beginObject()
    var title: String? = null
    var _titleMissing = false
    var subtitle: String? = null
    var _subtitleMissing = false
    var enable: Boolean? = null
    var _enableMissing = false
    var filters: WorkerJobAlertCellFilterOutput? = null
    var _filtersMissing = false
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            // The flag stops the absent-key check below from adding a second message for a key
            // that was present but null.
            _errors += unexpectedNull("title", "title", reader).message
            _titleMissing = true
          }
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader)
          if (subtitle == null) {
            _errors += unexpectedNull("subtitle", "subtitle", reader).message
            _subtitleMissing = true
          }
        }
        2 -> {
          enable = booleanAdapter.fromJson(reader)
          if (enable == null) {
            _errors += unexpectedNull("enable", "enable", reader).message
            _enableMissing = true
          }
        }
        3 -> {
          filters = filtersAdapter.fromJson(reader)
          if (filters == null) {
            _errors += unexpectedNull("filters", "filters", reader).message
            _filtersMissing = true
          }
        }
        // On null, the run block records the error and hands back the earlier value, so the
        // variable is unchanged; the recorded error still aborts the read below.
        4 -> __type = stringAdapter.fromJson(reader) ?: run {
          _errors += unexpectedNull("__type", "__type", reader).message
          __type
        }
        5 -> objectId = stringAdapter.fromJson(reader) ?: run {
          _errors += unexpectedNull("objectId", "objectId", reader).message
          objectId
        }
        6 -> className = stringAdapter.fromJson(reader) ?: run {
          _errors += unexpectedNull("className", "className", reader).message
          className
        }
        -1 -> {
          // Unknown keys are skipped, name and value, so extra fields do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key counts as absent only if it never produced a value and was not flagged as null.
    // Example: {"title":null,"subtitle":"s","enable":true} yields the null message for title and
    // an absent message for filters, and nothing more.
    if (!_titleMissing && title === null) {
      _errors += missingProperty("title", "title", reader).message
    }
    if (!_subtitleMissing && subtitle === null) {
      _errors += missingProperty("subtitle", "subtitle", reader).message
    }
    if (!_enableMissing && enable === null) {
      _errors += missingProperty("enable", "enable", reader).message
    }
    if (!_filtersMissing && filters === null) {
      _errors += missingProperty("filters", "filters", reader).message
    }

    // Checked after endObject, so the reader has consumed the whole object before the exception is
    // thrown.
    if (_errors.isNotEmpty()) {
        throw JsonDataException(_errors.joinToString("\n"))
    }

    // Reaching this point means no message was recorded, so each required value is non-null and
    // these casts hold.
    val result: IziCoreNetworkObject = com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertCellOutput(
        title = title as String,
        subtitle = subtitle as String,
        enable = enable as Boolean,
        filters = filters as WorkerJobAlertCellFilterOutput
    )
    // Each optional field is assigned after construction and only when its key carried a value.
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
    // Null is rejected here; callers needing null output must wrap this adapter with nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Any value that is not a WorkerJobAlertCellOutput fails this cast with a ClassCastException.
    val columnResourcePayload = value as com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertCellOutput
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, columnResourcePayload.title)

    writer.name("subtitle")
    stringAdapter.toJson(writer, columnResourcePayload.subtitle)

    writer.name("enable")
    booleanAdapter.toJson(writer, columnResourcePayload.enable)

    writer.name("filters")
    filtersAdapter.toJson(writer, columnResourcePayload.filters)

    // The three optional fields follow the four cell fields under their JSON key names.
    writer.name("__type")
    stringAdapter.toJson(writer, columnResourcePayload.type)

    writer.name("objectId")
    stringAdapter.toJson(writer, columnResourcePayload.objectId)

    writer.name("className")
    stringAdapter.toJson(writer, columnResourcePayload.className)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertCellOutput)"
}
