/*
 * Reads and writes WorkerCallRequestSlotListOutput as a JSON object with the keys list, subtitle,
 * __type, objectId and className. fromJson walks the object once and matches each key against
 * options. It stores decoded values in locals and collects every null or missing-field problem
 * before throwing them together. It then picks a constructor call from mask0, which records
 * whether list was present, and copies the three optional string keys onto the built object.
 * toJson writes the same five keys back in a fixed order through the same two delegate adapters.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

public class WorkerCallRequestSlotListOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerCallRequestSlotListOutput>() {
  /**
   * Each name's position here is the index selectName returns, so reordering this list means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "subtitle",
      "__type", "objectId", "className")

  private val nullableListOfWorkerCallRequestSlotOutputAdapter: JsonAdapter<List<WorkerCallRequestSlotOutput>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerCallRequestSlotOutput::class.java),
      emptySet(), "list")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  public override fun fromJson(reader: JsonReader): WorkerCallRequestSlotListOutput {
    var list: List<WorkerCallRequestSlotOutput>? = null
    var subtitle: String? = null
    // Tracks an explicit JSON null so that the later missing-property check does not add a second
    // error for the same key.
    var subtitleWasNull = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    var errors: Set<String?> = emptySet()
    // A cleared bit means the parameter was read; a set bit takes the constructor default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = nullableListOfWorkerCallRequestSlotOutputAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("list", "list", reader).message
          } else {
            list = result
          }
          // Clearing bit 0 takes mask0 from -1 to -2 and marks list as supplied even when its
          // value was null; the null case still fails through errors.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("subtitle", "subtitle", reader).message
            subtitleWasNull = true
          } else {
            subtitle = result
          }
        }
        2 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = result
          }
        }
        3 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        4 -> {
          val result = nullableStringAdapter.fromJson(reader)
          if (result == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = result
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
    if (!subtitleWasNull && subtitle == null) {
      errors += EventModel.missingProperty("subtitle", "subtitle", reader).message
    }
    // All collected messages become one JsonDataException with one message per line, so a payload
    // with several bad keys reports them together.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // A mask of -2 means list was read and is passed; any other mask leaves it out, so the
    // constructor default applies.
    val result = if (mask0 == -2) {
      WorkerCallRequestSlotListOutput(
        list = list!!,
        subtitle = subtitle!!
      )
    } else {
      WorkerCallRequestSlotListOutput(
        subtitle = subtitle!!
      )
    }
    // These keys are not constructor parameters: they are assigned after construction and only
    // when present, so absent keys keep whatever the new object starts with.
    type?.let { result.type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: WorkerCallRequestSlotListOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    nullableListOfWorkerCallRequestSlotOutputAdapter.toJson(writer, value.list)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("__type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    nullableStringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WorkerCallRequestSlotListOutput").append(')') }
}
