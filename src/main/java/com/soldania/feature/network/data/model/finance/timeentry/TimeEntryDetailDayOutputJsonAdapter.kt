/*
 * Converts between JSON objects and TimeEntryDetailDayOutput with Moshi. It reads twelve known
 * keys by their position in options, skips unknown keys, and writes every property back out.
 * fromJson stores each value in a local and collects every null or missing-key error into one set.
 * Once the object has ended, it throws them together as a single JsonDataException. A bitmask
 * records which defaulted constructor parameters were read, and that choice decides between the
 * primary constructor and Kotlin's synthetic default-arguments constructor, found by reflection.
 * __type, objectId and className are assigned onto the built object afterwards.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.soldania.feature.network.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheetOutput
import com.soldania.feature.network.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

internal class TimeEntryDetailDayOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeEntryDetailDayOutput>() {
  /**
   * The key order here fixes the indexes that selectName returns and that the when branches in
   * fromJson match on, so inserting or reordering a key means renumbering every branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subtitle", "state", "hours", "status", "target",
      "bottomSheet", "detail", "tracking", "__type", "objectId", "className")

  /**
   * Shared by title, state, __type, objectId and className; a JSON null read through it comes back
   * as null, which the branches below turn into an unexpected-null error instead of storing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Same String lookup as stringAdapter but typed nullable, so subtitle, hours and target accept a
   * JSON null without any error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subtitle")

  private val statusAdapter: JsonAdapter<TimeEntryDetailDayStatusOutput> =
      moshi.adapter(TimeEntryDetailDayStatusOutput::class.java, emptySet(), "status")

  private val bottomSheetAdapter: JsonAdapter<TimeEntryDetailDayBottomSheetOutput> =
      moshi.adapter(TimeEntryDetailDayBottomSheetOutput::class.java, emptySet(), "bottomSheet")

  private val detailAdapter: JsonAdapter<TimeEntryDetailDayDetailOutput> =
      moshi.adapter(TimeEntryDetailDayDetailOutput::class.java, emptySet(), "detail")

  /**
   * The tracking object is read as string keys mapped to arbitrary JSON values, whose runtime
   * types Moshi chooses as it reads.
   */
  private val trackingAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "tracking")

  override fun toString(): String = "GeneratedJsonAdapter(${"TimeEntryDetailDayOutput"})"

  /**
   * A bad key does not stop the loop: each error is recorded, the rest of the object is still
   * consumed, and only after endObject does one exception carry all messages, one per line.
   */
  override fun fromJson(reader: JsonReader): TimeEntryDetailDayOutput {
    var result0: TimeEntryDetailDayOutput
    // A set, so an identical message reported twice, for example for a repeated null key, appears
    // only once.
    var message: Set<String?> = emptySet()
    reader.beginObject()
    var title0: String? = null
    var subtitle0: String? = null
    var state0: String? = null
    // Set when state was present but null, so the missing-property check after the loop does not
    // add a second message for the same key.
    var stateIsSet: Boolean = false
    var hours0: String? = null
    var status0: TimeEntryDetailDayStatusOutput? = null
    var target0: String? = null
    var bottomSheet0: TimeEntryDetailDayBottomSheetOutput? = null
    var detail0: TimeEntryDetailDayDetailOutput? = null
    var tracking0: Map<String, Any?>? = null
    var type0: String? = null
    var objectId0: String? = null
    var className0: String? = null
    // A cleared bit marks a defaulted constructor parameter that was read
    var mask0 = -1
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch simply reassigns its local.
      when (reader.selectName(options)) {
        0 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("title", "title", reader).message
            else -> title0 = value0
          }
          // Cleared even when the value was null; that case already fails at the throw below, so
          // the mask only matters on successful reads.
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          subtitle0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> {
              message = message + EventModel.unexpectedNull("state", "state", reader).message
              stateIsSet = true
            }

            else -> state0 = value0
          }
        }

        3 -> {
          hours0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          status0 = statusAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        // Like state, target leaves the mask untouched, so neither counts towards the -476 check.
        5 -> target0 = nullableStringAdapter.fromJson(reader)
        6 -> {
          bottomSheet0 = bottomSheetAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          detail0 = detailAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          val value0 = trackingAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("tracking", "tracking", reader).message
            else -> tracking0 = value0
          }
          mask0 = mask0 and 0x100.inv()
        }

        // __type, objectId and className are not constructor arguments; they are held aside,
        // copied onto the result after it is built, and a JSON null for any of them is an error.
        9 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("__type", "__type", reader).message
            else -> type0 = value0
          }
        }

        10 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("objectId", "objectId", reader).message
            else -> objectId0 = value0
          }
        }

        11 -> {
          val value0 = stringAdapter.fromJson(reader)
          when (value0) {
            null -> message = message + EventModel.unexpectedNull("className", "className", reader).message
            else -> className0 = value0
          }
        }

        -1 -> {
          // selectName does not consume an unmatched name, so both the name and its value are
          // skipped to keep the reader positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the whole object is read, because only then is it known that state never
    // appeared.
    if (!stateIsSet && state0 == null) {
      message = message + EventModel.missingProperty("state", "state", reader).message
    }

    if (message.isNotEmpty()) {
        // Thrown before any constructor call, so in the branch below title, state and tracking are
        // known to hold non-null values.
        throw JsonDataException(message.joinToString("\n"))
    }

    // -476 is -1 with bits 0x1, 0x2, 0x8, 0x10, 0x40, 0x80 and 0x100 cleared (1+2+8+16+64+128+256
    // = 475), so it holds only when title, subtitle, hours, status, bottomSheet, detail and
    // tracking were all present. JSON with just title and state leaves the mask at -2 and takes
    // the reflective branch.
    result0 = if (mask0 == -476) {
      TimeEntryDetailDayOutput(title = title0!!, subtitle = subtitle0,
          state = state0!!, hours = hours0, status = status0, target = target0,
          bottomSheet = bottomSheet0, detail = detail0, tracking = tracking0!!)
    } else {
      // Parameters that were not read take their defaults through the
      // synthetic default-arguments constructor, selected by the mask
      TimeEntryDetailDayOutput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          TimeEntryDetailDayStatusOutput::class.java, String::class.java,
          TimeEntryDetailDayBottomSheetOutput::class.java,
          TimeEntryDetailDayDetailOutput::class.java, Map::class.java,
          Int::class.javaPrimitiveType,
          Class.forName("kotlin.jvm.internal.DefaultConstructorMarker"))
          .newInstance(title0, subtitle0, state0, hours0, status0, target0, bottomSheet0,
          detail0, tracking0, mask0, null)
    }

    // Applied only for keys that were present, so an absent __type, objectId or className keeps
    // whatever value the object got when constructed.
    type0?.let { result0.type = it }
    objectId0?.let { result0.objectId = it }
    className0?.let { result0.className = it }
    return result0
  }

  /**
   * Writes all twelve keys in a fixed order; nullable properties go through the nullable adapters
   * so they may be written as null.
   */
  override fun toJson(writer: JsonWriter, value_: TimeEntryDetailDayOutput?) {
    // Null input must be handled by the caller, for example by wrapping this adapter with
    // nullSafe.
    if (value_ == null) { throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")  }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("hours")
    nullableStringAdapter.toJson(writer, value_.hours)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.name("bottomSheet")
    bottomSheetAdapter.toJson(writer, value_.bottomSheet)
    writer.name("detail")
    detailAdapter.toJson(writer, value_.detail)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
