/*
 * Reads and writes the JSON object for ReimbursementHistoryOutput with Moshi. fromJson walks the
 * object once and matches each key against the options table. It gathers every explicit-null
 * problem and throws them together, but only after the object is closed. Whether the optional
 * "sections" key appears decides which constructor is called, and the three metadata strings are
 * assigned afterwards. toJson always writes the same four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.reimbursement.history

import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class ReimbursementHistoryOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<ReimbursementHistoryOutput>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the when
   * branches in fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type", "objectId",
      "className")

  private val sectionsAdapter: JsonAdapter<List<ReimbursementSectionOutput>> =
      moshi.adapter<List<ReimbursementSectionOutput>>(Types.newParameterizedType(List::class.java,
      ReimbursementSectionOutput::class.java), emptySet(), "sections")

  /**
   * A single String adapter is reused for "__type", "objectId" and "className".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "__type")

  override fun fromJson(reader: JsonReader): ReimbursementHistoryOutput {
    // Error messages go into a set, so each distinct problem is reported once, and parsing carries
    // on past a bad value.
    var missingProperty: Set<String?> = emptySet()
    // -1 while "sections" was not read (its default value is used), -2 once it was read
    var mask0 = -1
    var sections: List<ReimbursementSectionOutput>? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
        val value = sectionsAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("sections", "sections", reader).message
        } else {
          sections = value
        }
        // This is marked as read even when the value was null; that case has already queued an
        // error, so the throw below fires before sections!! is reached.
        mask0 = -2
        }
        1 -> {
        val value = stringAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("__type", "__type", reader).message
        } else {
          _type = value
        }
        }
        2 -> {
        val value = stringAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
        } else {
          objectId = value
        }
        }
        3 -> {
        val value = stringAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("className", "className", reader).message
        } else {
          className = value
        }
        }
        -1 -> {
          // Keys outside the options table are skipped together with their values, so unknown
          // fields never make parsing fail.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    if (missingProperty.isNotEmpty()) {
      throw JsonDataException(missingProperty.joinToString("\n"))
    }
    // Example: {"objectId":"a"} leaves mask0 at -1, so the no-argument constructor supplies the
    // default sections, and objectId is then set to "a".
    val result = if (mask0 == -2) {
      ReimbursementHistoryOutput(
          sections = sections!!
      )
    } else {
      ReimbursementHistoryOutput()
    }
    // Metadata keys that are absent from the JSON leave whatever values the constructed object
    // already holds.
    return result.apply {
      if (_type != null) this.type = _type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReimbursementHistoryOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * Capacity 48 is the exact length: 21 for "GeneratedJsonAdapter(", 26 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReimbursementHistoryOutput").append(')')
  }
}
