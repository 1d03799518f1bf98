/*
 * Converts FaceMatchPageHeaderOutput to and from JSON with Moshi. fromJson walks the object once:
 * it stores each known field, skips unknown ones and collects null and missing-property messages,
 * so every problem is reported in a single JsonDataException. A bitmask records whether subtitle
 * appeared. That decides whether the constructor receives the parsed subtitle or falls back to its
 * default. The optional base fields are assigned afterwards, and toJson writes all seven names in
 * a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import com.soldania.core.network.model.type

class FaceMatchPageHeaderOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceMatchPageHeaderOutput>() {
  /**
   * The positions in this list are the indexes handled by the when below, from title at 0 through
   * className at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "dateUTC", "dateWithLocaleAsAString", "__type", "objectId", "className")

  /**
   * This adapter serves title, dateWithLocaleAsAString and the three base fields. fromJson treats
   * a null it returns as an error for each of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

  /**
   * Used only for subtitle, the one property where JSON null is an accepted value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")

  /**
   * Resolved from the supplied Moshi instance, so the Date format is whatever adapter that
   * instance provides.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "dateUTC")

  override fun fromJson(reader: JsonReader): FaceMatchPageHeaderOutput {
    var title: String? = null
    var subtitle: String? = null
    var dateUTC: Date? = null
    var dateWithLocaleAsAString: String? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null

    // Bit 1 is cleared once "subtitle" was read; otherwise its default value is used.
    var mask: Int = -1

    reader.beginObject()

    // Set when a required property was present but null, so it is not also reported as missing.
    var titleIsSet: Boolean = false

    var dateUTCIsSet: Boolean = false

    var dateWithLocaleAsAStringIsSet: Boolean = false

    // The messages are kept in a set, so repeated identical messages appear once in the thrown
    // exception.
    var collectedErrors: Set<String?> = emptySet()

    while (reader.hasNext()) {
      val options2: Int = reader.selectName(options)
      // Unknown names are skipped together with their values, nested objects included.
      if (options2 == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (options2) {
        0 -> {
          val titleValue = stringAdapter.fromJson(reader)
          if (titleValue == null) {
            collectedErrors += Util.unexpectedNull("title", "title", reader).message
            titleIsSet = true
          } else title = titleValue
        }
        1 -> {
          // There is no null check here. An explicit null is kept and still counts as present, so
          // the mask bit is cleared.
          subtitle = nullableStringAdapter.fromJson(reader)
          // Example: mask starts as -1, with all bits set. Clearing bit 1 gives -3, which equals
          // (1 shl 1).inv() in the test below.
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          val dateUTCValue = dateAdapter.fromJson(reader)
          if (dateUTCValue == null) {
            collectedErrors += Util.unexpectedNull("dateUTC", "dateUTC", reader).message
            dateUTCIsSet = true
          } else dateUTC = dateUTCValue
        }
        3 -> {
          val dateWithLocaleAsAStringValue = stringAdapter.fromJson(reader)
          if (dateWithLocaleAsAStringValue == null) {
            collectedErrors += Util.unexpectedNull("dateWithLocaleAsAString", "dateWithLocaleAsAString", reader).message
            dateWithLocaleAsAStringIsSet = true
          } else dateWithLocaleAsAString = dateWithLocaleAsAStringValue
        }
        // Base fields may be absent, yet an explicit null for one of them is still recorded as an
        // error.
        4 -> {
          val _typeValue = stringAdapter.fromJson(reader)
          if (_typeValue == null) {
          collectedErrors += Util.unexpectedNull("__type", "__type", reader).message
          } else _type = _typeValue
        }
        5 -> {
          val objectIdValue = stringAdapter.fromJson(reader)
          if (objectIdValue == null) {
          collectedErrors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else objectId = objectIdValue
        }
        6 -> {
          val classNameValue = stringAdapter.fromJson(reader)
          if (classNameValue == null) {
          collectedErrors += Util.unexpectedNull("className", "className", reader).message
          } else className = classNameValue
        }
      }}

    reader.endObject()

    // Each required field yields exactly one message. It gets unexpectedNull if it arrived as
    // null, which sets its flag, or missingProperty if it never appeared.
    if (!titleIsSet && title == null) {
      collectedErrors += Util.missingProperty("title", "title", reader).message
    }

    if (!dateUTCIsSet && dateUTC == null) {
      collectedErrors += Util.missingProperty("dateUTC", "dateUTC", reader).message
    }

    if (!dateWithLocaleAsAStringIsSet && dateWithLocaleAsAString == null) {
      collectedErrors += Util.missingProperty("dateWithLocaleAsAString", "dateWithLocaleAsAString", reader).message
    }

    if (collectedErrors.isNotEmpty()) {
      throw JsonDataException(collectedErrors.joinToString("\n"))
    }

    // True only when subtitle was in the JSON, even as null; in that case the value that was read
    // is passed through.
    val typedObject: FaceMatchPageHeaderOutput = if (mask == (1 shl 1).inv()) {
      FaceMatchPageHeaderOutput(
        title = title!!,
        subtitle = subtitle,
        dateUTC = dateUTC!!,
        dateWithLocaleAsAString = dateWithLocaleAsAString!!
      )
    } else {
      // subtitle was absent, so omitting the argument lets the constructor default apply.
      FaceMatchPageHeaderOutput(
        title = title!!,
        dateUTC = dateUTC!!,
        dateWithLocaleAsAString = dateWithLocaleAsAString!!
      )
    }

    // These fields are not constructor parameters, so they are set on the finished object. Absent
    // ones are left untouched.
    if (_type != null) typedObject.type = _type
    if (objectId != null) typedObject.objectId = objectId
    if (className != null) typedObject.className = className

    return typedObject
  }

  override fun toJson(writer: JsonWriter, value: FaceMatchPageHeaderOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    // subtitle is the only property written through the nullable adapter, matching the only
    // nullable constructor parameter.
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("dateUTC")
    dateAdapter.toJson(writer, value.dateUTC)
    writer.name("dateWithLocaleAsAString")
    stringAdapter.toJson(writer, value.dateWithLocaleAsAString)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("FaceMatchPageHeaderOutput").append(')')
  }
}
