/*
 * Converts TimeEntryGetDetailHistorySectionOutput to and from JSON with Moshi. fromJson reads each
 * known key into a local variable and collects an error for each null value instead of stopping at
 * the first one. It then builds the object with the plain constructor, or with the Kotlin
 * default-argument constructor chosen by a bit mask when a key was absent. __type, objectId and
 * className are not constructor arguments, so they are set on the built object afterwards.
 */
package com.soldania.feature.network.data.model.finance.timeentry.history

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.finance.timeentry.cell.TimeEntryDetailCellOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import com.soldania.core.network.model.type

class TimeEntryGetDetailHistorySectionOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeEntryGetDetailHistorySectionOutput>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on its
   * order: 0 is sectionTitle and 4 is className.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle",
      "sectionContent", "__type", "objectId", "className")

  /**
   * Shared by sectionTitle, __type, objectId and className; the last argument only names the
   * property in Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionTitle")

  private val sectionContentAdapter: JsonAdapter<List<TimeEntryDetailCellOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimeEntryDetailCellOutput::class.java),
      emptySet(), "sectionContent")

  override fun fromJson(reader: JsonReader): TimeEntryGetDetailHistorySectionOutput? {
    // Because this is a Set, identical messages are kept once, and reading goes on after each one
    // is added.
    var errors: Set<String?> = emptySet()
    var sectionTitle: String? = null
    var sectionContent: List<TimeEntryDetailCellOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // Starts with every bit set. Bit 0 is cleared once sectionTitle is seen and bit 1 once
    // sectionContent is seen, even when the value was null, because the error check below throws
    // before anything is built.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key outside options is dropped together with its whole value, whether nested or not.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
            } else {
              sectionTitle = _temp
            }
            _mask0 = _mask0 and 1.inv()
        }
        1 -> {
            val _temp = sectionContentAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
            } else {
              sectionContent = _temp
            }
            _mask0 = _mask0 and 2.inv()
        }
        2 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
            } else {
              __type = _temp
            }
        }
        3 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
            } else {
              objectId = _temp
            }
        }
        4 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("className", "className", reader).message
            } else {
              className = _temp
            }
        }
        else -> {
            // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    @Suppress("UNCHECKED_CAST")
    val _result = if (_mask0 == -4) {
      TimeEntryGetDetailHistorySectionOutput(
          sectionTitle = sectionTitle as String,
          sectionContent = sectionContent as List<TimeEntryDetailCellOutput>
      )
    } else {
      // Properties missing from the JSON fall back to the constructor defaults selected by the mask.
      TimeEntryGetDetailHistorySectionOutput::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .newInstance(sectionTitle, sectionContent, _mask0, null)
    }
    // These keys are outside the constructor, so an absent or null key leaves the property at
    // whatever value construction gave it.
    if (__type != null) {
       _result.type = __type 
    }
    if (objectId != null) {
       _result.objectId = objectId 
    }
    if (className != null) {
       _result.className = className 
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value: TimeEntryGetDetailHistorySectionOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each call writes all five keys, in the same order as options.
    writer.beginObject()
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("sectionContent")
    sectionContentAdapter.toJson(writer, value.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("TimeEntryGetDetailHistorySectionOutput")
      append(')')
  }
}
