/*
 * Converts WorkerDegreePageSectionOutput to and from a JSON object with Moshi. A String adapter
 * handles the title and the three metadata strings, and a list adapter handles the
 * WorkerDegreeOutput entries; both are built once from the Moshi instance. Reading records in a
 * bit mask which constructor properties appeared and collects null-value errors. It then builds
 * the object and copies "__type", "objectId" and "className" onto it afterwards.
 */
package com.soldania.feature.network.data.model.cv.degree

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class WorkerDegreePageSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerDegreePageSectionOutput>() {
  /**
   * The key order fixes the index that selectName returns, which the when branches in fromJson
   * match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent",
      "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionTitle")

  private val listAdapter: JsonAdapter<List<WorkerDegreeOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerDegreeOutput::class.java), emptySet(),
      "sectionContent")

  public override fun fromJson(reader: JsonReader): WorkerDegreePageSectionOutput {
    // Errors are held in a set, so a message repeated by a duplicate key is kept once, and all are
    // thrown together after the object is read.
    var errors: Set<String?> = emptySet()
    var sectionTitle: String? = null
    var sectionContent: List<WorkerDegreeOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    // Every bit starts set. Bit 0 is cleared by "sectionTitle" and bit 1 by "sectionContent", so a
    // bit still set marks that property as absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value are skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sectionTitle = stringAdapter.fromJson(reader)
          if (sectionTitle == null) {
            // An explicit JSON null is recorded rather than thrown at once, so later null fields
            // are reported in the same exception.
            errors += EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sectionContent = listAdapter.fromJson(reader)
          if (sectionContent == null) {
            errors += EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // These three keys have no mask bit because they are not constructor parameters and are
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
    // Any null read has already thrown here, so the !! conversions below never meet null. For
    // example, {"sectionTitle":"A"} only clears bit 0, giving -1 and 0xfffffffe = -2. The
    // constructor then gets the title, and sectionContent keeps its default.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Properties whose bit is still set in mask0 were absent and take their constructor defaults.
    val result = when (mask0) {
      -4 -> WorkerDegreePageSectionOutput(sectionTitle = sectionTitle!!, sectionContent = sectionContent!!)
      -2 -> WorkerDegreePageSectionOutput(sectionTitle = sectionTitle!!)
      -3 -> WorkerDegreePageSectionOutput(sectionContent = sectionContent!!)
      else -> WorkerDegreePageSectionOutput()
    }
    // A metadata key missing from the JSON leaves the constructed object's own value for that
    // property unchanged.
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

  public override fun toJson(writer: JsonWriter, value: WorkerDegreePageSectionOutput?): Unit {
    if (value == null) {
      // Null is rejected rather than written; an adapter wrapped with nullSafe() handles null
      // before this method is reached.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("sectionContent")
    listAdapter.toJson(writer, value.sectionContent)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(57) {
      append("GeneratedJsonAdapter(").append("WorkerDegreePageSectionOutput").append(')') }
}
