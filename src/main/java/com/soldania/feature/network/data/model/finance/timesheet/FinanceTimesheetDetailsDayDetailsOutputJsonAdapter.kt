/*
 * Reads and writes FinanceTimesheetDetailsDayDetailsOutput as JSON through Moshi. fromJson maps
 * each key to a local variable by its index in options and collects errors for nulls in the
 * non-nullable fields. A bit mask records which of the five constructor keys were present. When
 * all five were seen the plain constructor runs; otherwise the default-argument constructor fills
 * in the missing ones. __type, objectId and className are then set on the result.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import com.soldania.core.network.model.type

class FinanceTimesheetDetailsDayDetailsOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FinanceTimesheetDetailsDayDetailsOutput>() {
  /**
   * The JSON name "type" feeds the constructor's detailType, while the separate "__type" key at
   * index 5 feeds the inherited type property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "minutes",
      "offStatus", "history", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Uses the boxed Integer type so that minutes can be read as null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "minutes")

  private val financeTimesheetOffStatusOutputAdapter: JsonAdapter<FinanceTimesheetOffStatusOutput?>
      = moshi.adapter(FinanceTimesheetOffStatusOutput::class.java, emptySet(), "offStatus")

  private val listOfFinanceTimesheetDetailsHoursHistoryOutputAdapter:
      JsonAdapter<List<FinanceTimesheetDetailsHoursHistoryOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FinanceTimesheetDetailsHoursHistoryOutput::class.java), emptySet(), "history")

  override fun fromJson(reader: JsonReader): FinanceTimesheetDetailsDayDetailsOutput? {
    var errors: Set<String?> = emptySet()
    var detailType: String? = null
    var title: String? = null
    var minutes: Int? = null
    var offStatus: FinanceTimesheetOffStatusOutput? = null
    var history: List<FinanceTimesheetDetailsHoursHistoryOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // Bits 0 to 4 stand for detailType, title, minutes, offStatus and history, in constructor
    // order; each bit is cleared when its key appears.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("type", "type", reader).message
            } else {
              detailType = _temp
            }
            _mask0 = _mask0 and 1.inv()
        }
        1 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("title", "title", reader).message
            } else {
              title = _temp
            }
            _mask0 = _mask0 and 2.inv()
        }
        2 -> {
            // minutes and offStatus are nullable, so a JSON null is stored as it is, raises no
            // error and still counts as present.
            minutes = intAdapter.fromJson(reader)
            _mask0 = _mask0 and 4.inv()
        }
        3 -> {
            offStatus = financeTimesheetOffStatusOutputAdapter.fromJson(reader)
            _mask0 = _mask0 and 8.inv()
        }
        4 -> {
            // A null history is an error, while an absent one later takes the constructor's
            // emptyList() default.
            val _temp = listOfFinanceTimesheetDetailsHoursHistoryOutputAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("history", "history", reader).message
            } else {
              history = _temp
            }
            _mask0 = _mask0 and 0x10.inv()
        }
        5 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
            } else {
              __type = _temp
            }
        }
        6 -> {
            val _temp = stringAdapter.fromJson(reader)
            if (_temp == null) {
              errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
            } else {
              objectId = _temp
            }
        }
        7 -> {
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
    val _result = if (_mask0 == -32) {
      FinanceTimesheetDetailsDayDetailsOutput(
          detailType = detailType as String,
          title = title as String,
          minutes = minutes,
          offStatus = offStatus,
          history = history as List<FinanceTimesheetDetailsHoursHistoryOutput>
      )
    } else {
      // Properties missing from the JSON fall back to the constructor defaults selected by the mask.
      FinanceTimesheetDetailsDayDetailsOutput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, FinanceTimesheetOffStatusOutput::class.java,
          List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .newInstance(detailType, title, minutes, offStatus, history, _mask0, null)
    }
    // These are set after construction because they are not constructor parameters; an absent key
    // leaves its property untouched.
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

  override fun toJson(writer: JsonWriter, value: FinanceTimesheetDetailsDayDetailsOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written on every call, in the same order as options.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.detailType)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("minutes")
    intAdapter.toJson(writer, value.minutes)
    writer.name("offStatus")
    financeTimesheetOffStatusOutputAdapter.toJson(writer, value.offStatus)
    writer.name("history")
    listOfFinanceTimesheetDetailsHoursHistoryOutputAdapter.toJson(writer, value.history)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("FinanceTimesheetDetailsDayDetailsOutput")
      append(')')
  }
}
