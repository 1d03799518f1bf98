/*
 * Converts between a JSON object and a MissionDetailTimeOutput with Moshi, handing each field's
 * value to an adapter obtained from the shared Moshi instance. fromJson reads the object in one
 * pass and matches keys through options. It collects every null for a required key, and every
 * absent days, date or status, into one set, then throws a single JsonDataException. A bit mask
 * records which optional values were read and picks either the direct constructor or Kotlin's
 * synthetic default-argument constructor, which is looked up by reflection and cached. __type,
 * objectId and className are assigned after construction.
 */
package com.soldania.feature.network.data.model.mission.details

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.soldania.core.network.model.type

/**
 * JSON-Adapter for [MissionDetailTimeOutput]
 */
class MissionDetailTimeOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MissionDetailTimeOutput>() {
  /**
   * Key order fixes the indices selectName returns, and the when branches in fromJson rely on it,
   * so adding or moving a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration",
      "days",
      "date",
      "hours",
      "status",
      "blocInfo",
      "__type",
      "objectId",
      "className")

  /**
   * Nullable adapter: a JSON null for duration is stored without an error.
   */
  private val missionDetailTimeDurationOutputAdapter:
      JsonAdapter<MissionDetailTimeDurationOutput?> =
      moshi.adapter(MissionDetailTimeDurationOutput::class.java, emptySet(), "duration")

  private val missionDetailTimeDaysOutputAdapter:
      JsonAdapter<MissionDetailTimeDaysOutput> =
      moshi.adapter(MissionDetailTimeDaysOutput::class.java, emptySet(), "days")

  /**
   * Shared by date, status, __type, objectId and className; its result is still null-checked in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * Nullable variant used only for hours, whose null is accepted.
   */
  private val stringAdapter0: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "hours")

  private val dSBlocInfoOutputAdapter: JsonAdapter<DSBlocInfoOutput> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  @Volatile
  private var constructorRef: Constructor<MissionDetailTimeOutput>? = null

  override fun fromJson(reader: JsonReader): MissionDetailTimeOutput {
    var duration: MissionDetailTimeDurationOutput? = null
    var days: MissionDetailTimeDaysOutput? = null
    var date: String? = null
    var hours: String? = null
    var status: String? = null
    var blocInfo: DSBlocInfoOutput? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Errors are gathered instead of thrown at once, so one exception lists every bad key; as a
    // set, identical messages appear only once.
    var errorMessage = emptySet<String?>()
    // Set when a null value was already reported, so no "missing" error is added too
    var daysNullReported = false
    var dateNullReported = false
    var statusNullReported = false
    // Bits of the read optional values (duration, hours, blocInfo) are cleared
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          duration = missionDetailTimeDurationOutputAdapter.fromJson(reader)
          // Bit 0 matches duration's position as the first constructor parameter.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          val _days = missionDetailTimeDaysOutputAdapter.fromJson(reader)
          // A JSON null is reported here and flagged, so the missing-property check after the loop
          // does not report days a second time.
          if (_days == null) {
            errorMessage = errorMessage + Util.unexpectedNull("days", "days", reader).message
            daysNullReported = true
          } else {
            days = _days
          }
        }

        2 -> {
          val _date = stringAdapter.fromJson(reader)
          if (_date == null) {
            errorMessage = errorMessage + Util.unexpectedNull("date", "date", reader).message
            dateNullReported = true
          } else {
            date = _date
          }
        }

        3 -> {
          hours = stringAdapter0.fromJson(reader)
          // 8 is bit 3, the position of hours; days and date, at bits 1 and 2, are required and
          // their bits are never cleared.
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          val _status = stringAdapter.fromJson(reader)
          if (_status == null) {
            errorMessage = errorMessage + Util.unexpectedNull("status", "status", reader).message
            statusNullReported = true
          } else {
            status = _status
          }
        }

        5 -> {
          blocInfo = dSBlocInfoOutputAdapter.fromJson(reader)
          // 0x20 is bit 5 for blocInfo; status, at bit 4, is required.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // A null __type is an error but its absence is not, so no reported flag is kept, unlike
          // days, date and status.
          val _typeValue = stringAdapter.fromJson(reader)
          if (_typeValue == null) {
            errorMessage = errorMessage + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            _type = _typeValue
          }
        }

        7 -> {
          val _objectIdValue = stringAdapter.fromJson(reader)
          if (_objectIdValue == null) {
            errorMessage = errorMessage + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = _objectIdValue
          }
        }

        8 -> {
          val _classNameValue = stringAdapter.fromJson(reader)
          if (_classNameValue == null) {
            errorMessage = errorMessage + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = _classNameValue
          }
        }

        -1 -> {
          // Unknown keys are consumed, both name and value, so the reader stays aligned with the
          // object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Required keys that never appeared get a missing-property message, and keys already reported
    // as null are skipped.
    if (!daysNullReported && days == null) {
      errorMessage = errorMessage + Util.missingProperty("days", "days", reader).message
    }
    if (!dateNullReported && date == null) {
      errorMessage = errorMessage + Util.missingProperty("date", "date", reader).message
    }
    if (!statusNullReported && status == null) {
      errorMessage = errorMessage + Util.missingProperty("status", "status", reader).message
    }

    if (errorMessage.isNotEmpty()) {
      // Every message goes on its own line of one exception.
      throw JsonDataException(errorMessage.joinToString("\n"))
    }

    // -42: duration, hours and blocInfo were all read
    val result = if (mask0 == -42) {
      MissionDetailTimeOutput(
          duration = duration,
          days = days!!,
          date = date!!,
          hours = hours,
          status = status!!,
          blocInfo = blocInfo
      )
    } else {
      // Absent optional values take the constructor's defaults
      val localConstructor: Constructor<MissionDetailTimeOutput> = constructorRef
          ?: MissionDetailTimeOutput::class.java.getDeclaredConstructor(
              MissionDetailTimeDurationOutput::class.java,
              MissionDetailTimeDaysOutput::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              DSBlocInfoOutput::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }
      // Bits still set mark the parameters to fill from their defaults. For example, if only
      // duration was read the mask is -2, so hours and blocInfo take their defaults and the nulls
      // passed for them are not used. The trailing null fills the marker parameter.
      localConstructor.newInstance(duration, days, date, hours, status, blocInfo, mask0, null)
    }
    // These three are not constructor parameters; they are set only when the JSON gave a value,
    // otherwise the object keeps what it already holds.
    return result.also {
      if (_type != null) it.type = _type
      if (objectId != null) it.objectId = objectId
      if (className != null) it.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value: MissionDetailTimeOutput?) {
    // Only non-null values can be written; a nullable value must go through nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All nine keys are written every time, in the same order as options.
    writer.beginObject()
    writer.name("duration")
    missionDetailTimeDurationOutputAdapter.toJson(writer, value.duration)
    writer.name("days")
    missionDetailTimeDaysOutputAdapter.toJson(writer, value.days)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("hours")
    stringAdapter0.toJson(writer, value.hours)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("blocInfo")
    dSBlocInfoOutputAdapter.toJson(writer, value.blocInfo)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(MissionDetailTimeOutput)"
  }
}
