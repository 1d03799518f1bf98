/*
 * Reads and writes AbsenceListCellOutput as a JSON object by matching keys against a fixed options
 * table. fromJson gathers every null-value and missing-key problem as messages, and throws them
 * together after the object is closed. It builds the cell only if no problem arose, and then
 * copies the optional __type, objectId and className values onto it. toJson writes all seven keys
 * in a fixed order.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class AbsenceListCellOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AbsenceListCellOutput>() {
  /**
   * The index of each name here is the branch number selectName returns in fromJson, so reordering
   * this list must be matched in the when branches; an unknown key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "status",
      "justificationFlow", "__type", "objectId", "className")

  /**
   * A single String adapter reads and writes every one of the seven keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(AbsenceListCellOutput)"

  override fun fromJson(reader: JsonReader): AbsenceListCellOutput {
    // Because this is a Set, the same problem reported twice, such as a key sent twice as null,
    // adds its message only once.
    var errors: Set<String?> = emptySet()
    var title: String? = null
    // The WasNull flags tell an explicit null apart from an absent key, so the checks after
    // endObject don't add a second, missing-property message for a key already reported as null.
    var titleWasNull = false
    var subtitle: String? = null
    var subtitleWasNull = false
    var status: String? = null
    var statusWasNull = false
    var justificationFlow: String? = null
    var justificationFlowWasNull = false
    reader.beginObject()
    // The three metadata keys are optional: they have no WasNull flag and are never reported as
    // missing.
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("title", "title", reader).message
            titleWasNull = true
          } else {
            title = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("subtitle", "subtitle", reader).message
            subtitleWasNull = true
          } else {
            subtitle = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("status", "status", reader).message
            statusWasNull = true
          } else {
            status = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("justificationFlow", "justificationFlow",
                reader).message
            justificationFlowWasNull = true
          } else {
            justificationFlow = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            _type = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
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
    // Example: {"title":null,"status":"s"} gives an unexpected-null message for title and
    // missing-property messages for subtitle and justificationFlow, while status passes.
    if (!titleWasNull && title == null) {
      errors += Util.missingProperty("title", "title", reader).message
    }
    if (!subtitleWasNull && subtitle == null) {
      errors += Util.missingProperty("subtitle", "subtitle", reader).message
    }
    if (!statusWasNull && status == null) {
      errors += Util.missingProperty("status", "status", reader).message
    }
    if (!justificationFlowWasNull && justificationFlow == null) {
      errors += Util.missingProperty("justificationFlow", "justificationFlow", reader).message
    }
    if (errors.size != 0) {
      // All messages go into one exception, separated by newlines, so no cell is built from
      // partial data.
      throw JsonDataException(errors.joinToString("\n"))
    }

    // The !! casts cannot fail here, because each required field is either set or has put a
    // message in errors, which would have thrown above.
    val result = AbsenceListCellOutput(
        title = title!!,
        subtitle = subtitle!!,
        status = status!!,
        justificationFlow = justificationFlow!!
    )
    // Metadata is applied after construction, and only when its key carried a non-null value.
    _type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  override fun toJson(writer: JsonWriter, value: AbsenceListCellOutput?) {
    if (value == null) {
      // Writing a null cell throws, so callers that need null output must wrap this adapter with
      // nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("justificationFlow")
    stringAdapter.toJson(writer, value.justificationFlow)
    // The metadata keys are always written, after the four cell fields.
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
