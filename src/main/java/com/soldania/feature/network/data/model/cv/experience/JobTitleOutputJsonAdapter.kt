/*
 * Converts JobTitleOutput to and from a JSON object with Moshi. The title and three metadata
 * strings use one String adapter, and the "default" flag uses a Boolean adapter. Reading records
 * in a bit mask which of the two constructor properties appeared and collects null-value errors.
 * It then builds the object and sets "__type", "objectId" and "className" on it afterwards.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class JobTitleOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobTitleOutput>() {
  /**
   * The key order fixes the indices that selectName returns and that the when branches match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "default", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "default")

  public override fun fromJson(reader: JsonReader): JobTitleOutput {
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var default: Boolean? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // Bit 0 is cleared by "title" and bit 1 by "default". For example, JSON holding only "default"
    // gives -1 and 0xfffffffd = -3. That selects the constructor taking only `default`, so title
    // keeps its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unknown name unconsumed, so the name and its value are both
          // skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            errors += EventModel.unexpectedNull("title", "title", reader).message
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          default = booleanAdapter.fromJson(reader)
          // A JSON null for "default" is recorded as an error rather than falling back to false.
          if (default == null) {
            errors += EventModel.unexpectedNull("default", "default", reader).message
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // The metadata keys have no mask bit because they are not constructor parameters and are
          // assigned after construction.
          __type = stringAdapter.fromJson(reader)
          if (__type == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          }
        }
        3 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        4 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          }
        }
      }
    }
    reader.endObject()
    // All null errors are thrown together, so the !! conversions below never meet null.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Properties whose bit is still set in mask0 were absent and take their constructor defaults.
    val result = when (mask0) {
      -4 -> JobTitleOutput(title = title!!, `default` = default!!)
      -2 -> JobTitleOutput(title = title!!)
      -3 -> JobTitleOutput(`default` = default!!)
      else -> JobTitleOutput()
    }
    if (__type != null) {
      result.type = __type
    }
    // A metadata key missing from the JSON leaves the constructed object's value unchanged.
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: JobTitleOutput?): Unit {
    if (value == null) {
      // Null is rejected rather than written; an adapter wrapped with nullSafe() handles it before
      // this method is reached.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("default")
    booleanAdapter.toJson(writer, value.`default`)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("QuataVioOutput").append(')') }
}
