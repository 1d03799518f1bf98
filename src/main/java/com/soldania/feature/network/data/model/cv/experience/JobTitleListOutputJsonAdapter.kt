/*
 * Converts JobTitleListOutput to and from a JSON object with Moshi. The "hits" array goes through
 * a list adapter of JobTitleOutput, and the three metadata strings go through a String adapter.
 * Reading tracks with one mask bit whether "hits" appeared and gathers null-value errors. It then
 * constructs the object and assigns "__type", "objectId" and "className" on it afterwards.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class JobTitleListOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobTitleListOutput>() {
  /**
   * The key order fixes the indices that selectName returns to the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hits", "__type", "objectId",
      "className")

  private val listAdapter: JsonAdapter<List<JobTitleOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JobTitleOutput::class.java), emptySet(),
      "hits")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  public  override fun fromJson(reader: JsonReader): JobTitleListOutput {
    var errors: Set<String?> = emptySet()
    var hits: List<JobTitleOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // Bit 0 is cleared only when "hits" is read. For example, a present "hits" gives -1 and
    // 0xfffffffe = -2, which selects the constructor taking hits; otherwise mask0 stays -1.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unmatched name is not consumed by selectName, so the name and its value are both
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          hits = listAdapter.fromJson(reader)
          if (hits == null) {
            // A JSON null is collected rather than thrown, so reading goes on and reports every
            // null field at once.
            errors += EventModel.unexpectedNull("hits", "hits", reader).message
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          __type = stringAdapter.fromJson(reader)
          if (__type == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          }
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader)
          if (objectId == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          }
        }
        3 -> {
          className = stringAdapter.fromJson(reader)
          if (className == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          }
        }
      }
    }
    reader.endObject()
    // Because every null already threw here, hits!! below never meets null.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Without "hits" in the JSON the constructor default is used.
    val result = if (mask0 == -2) {
      JobTitleListOutput(
        hits = hits!!
      )
    } else {
      JobTitleListOutput()
    }
    // A metadata key absent from the JSON leaves the constructed object's own value unchanged.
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

  public override fun toJson(writer: JsonWriter, value: JobTitleListOutput?): Unit {
    if (value == null) {
      // Null is rejected rather than written as JSON null; an adapter wrapped with nullSafe()
      // handles it before this point.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hits")
    listAdapter.toJson(writer, value.hits)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(48) {
      append("GeneratedJsonAdapter(").append("QuataVioListOutput").append(')') }
}
