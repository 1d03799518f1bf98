/*
 * Reads and writes the JSON form of a contact-hour record. fromJson walks the object's keys once,
 * matching each against options by index, and collects every null or missing-value problem in one
 * set that it throws as one exception before building anything. Only then does it construct the
 * object: directly when both title and subtitle were present, through the defaulting constructor
 * otherwise. Afterwards it copies any __type, objectId and className onto it. toJson writes all
 * six keys back in a fixed order through the one shared string adapter.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerHelpCenterContactHourOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterContactHourOutput>() {
  /**
   * The order of these names fixes the indices selectName returns, so the when branches in
   * fromJson must be renumbered if a name is added, removed or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "title", "subtitle",
      "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterContactHourOutput)"

  override fun fromJson(reader: JsonReader): WorkerHelpCenterContactHourOutput {
    // A set, so all problems found in one pass are reported together, and identical messages
    // collapse into one.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var status: String? = null
    // Set for an explicit JSON null, which is already reported as unexpected, as opposed to an
    // absent key, so the missing-property check after the loop does not report the same field
    // twice.
    var statusNull = false
    var title: String? = null
    var subtitle: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // A cleared bit marks a parameter with a default value that was read (bit 1: title, bit 2: subtitle).
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("status", "status", reader).message
            statusNull = true
          } else {
            status = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          // The bit is cleared even when the value was null; that case has already added an error,
          // and fromJson throws before the mask is used.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("subtitle", "subtitle", reader).message
          } else {
            subtitle = value
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // status has no default, so an absent key is an error; title and subtitle are not checked here
    // because their absence only leaves their mask bits set.
    if (status == null && !statusNull) {
      errors = errors + Util.missingProperty("status", "status", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -7 is -1 with the bits for 2 and 4 cleared (-1 becomes -3, then -7), so it means both title
    // and subtitle were read. With only title read the mask is -3, and the other branch lets the
    // constructor fill subtitle. The casts cannot fail because any null would have thrown above.
    val result = if (mask0 == -7) {
      WorkerHelpCenterContactHourOutput(
        status = status as String,
        title = title as String,
        subtitle = subtitle as String
      )
    } else {
      // Calls the constructor that fills in the defaults for the unread parameters.
      WorkerHelpCenterContactHourOutput::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).newInstance(status, title, subtitle, mask0, null)
    }
    // These are set after construction and only when present, so absent keys keep whatever the
    // object already holds.
    if (__type != null) {
      result.type = __type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  /**
   * Every key, including the three inherited ones, is written on every call in the order shown,
   * whether or not it was present when the object was read.
   */
  override fun toJson(writer: JsonWriter, value_: WorkerHelpCenterContactHourOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
