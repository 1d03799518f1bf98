/*
 * Converts JSON objects to and from FinanceTimesheetDetailsHoursHistoryOutput with Moshi, typed as
 * JsonAdapter<Any>, so toJson has to cast its argument. fromJson reads each known key into a
 * nullable local and collects an error message for every explicit JSON null. After the object is
 * closed it throws all collected messages as one JsonDataException. Otherwise it builds the
 * result, passing only the constructor arguments that were present. It then copies __type,
 * objectId and className onto the result. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class FinanceTimesheetDetailsHoursHistoryOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
  /**
   * The position of each name here is the index selectName returns (label 0 through className 4),
   * and the when branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "minutes", "__type", "objectId",
      "className")

  /**
   * This one String adapter serves label, __type, objectId and className alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minutes")

  override fun fromJson(reader: JsonReader): Any {
    var label: String? = null
    var minutes: Int? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Messages are gathered instead of thrown at once, so a single exception reports every null
    // field; the set is typed String? because Throwable.message is nullable.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed in options.
      when (reader.selectName(options)) {
        0 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            // An explicit null for label is an error, unlike a missing label, which just keeps the
            // constructor default.
            errors += Util.unexpectedNull("label", "label", reader).message
          } else {
            label = value_
          }
        }
        1 -> {
          val value_ = intAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("minutes", "minutes", reader).message
          } else {
            minutes = value_
          }
        }
        2 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value_
          }
        }
        3 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value_
          }
        }
        4 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value_
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"label":null,"minutes":null} reaches this point with two messages and throws
    // them joined by a newline.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // Absent properties keep the constructor defaults.
    val result = when {
      // The constructor is called in four shapes so that only present values are passed;
      // {"minutes":30} takes the minutes-only branch and label keeps its default.
      label != null && minutes != null -> FinanceTimesheetDetailsHoursHistoryOutput(
          label = label,
          minutes = minutes
      )
      label != null -> FinanceTimesheetDetailsHoursHistoryOutput(label = label)
      minutes != null -> FinanceTimesheetDetailsHoursHistoryOutput(minutes = minutes)
      else -> FinanceTimesheetDetailsHoursHistoryOutput()
    }
    // These three are assigned after construction and only when present, so absent keys leave
    // whatever value the object already holds.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    // A null value is rejected here; writing nulls needs the nullSafe() wrapper named in the
    // message.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The cast throws ClassCastException for any other type, since the adapter is declared over
    // Any.
    value_ as FinanceTimesheetDetailsHoursHistoryOutput
    writer.beginObject()
    // Every key is written on each call, in the same order as options, whether or not it carried a
    // value when read.
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("minutes")
    intAdapter.toJson(writer, value_.minutes)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * This string only identifies the adapter, for example when it is printed while debugging.
   */
  override fun toString(): String = "GeneratedJsonAdapter(FinanceTimesheetDetailsHoursHistoryOutput)"
}
