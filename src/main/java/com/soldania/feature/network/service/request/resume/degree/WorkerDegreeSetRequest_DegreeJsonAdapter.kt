/*
 * Converts one WorkerDegreeSetRequest.Degree to and from a JSON object with the keys "id",
 * "degreeId" and "date". Each key has its own adapter, looked up from Moshi when this adapter is
 * built, so the Moshi instance must be able to supply one for Date. id and date may be absent or
 * null and then stay null. degreeId must be present and non-null, and any other key is skipped.
 */
package com.soldania.feature.network.service.request.resume.degree

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Date
import kotlin.KotlinNullPointerException

class WorkerDegreeSetRequest_DegreeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerDegreeSetRequest.Degree>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "degreeId", "date")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val degreeIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "degreeId")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WorkerDegreeSetRequest.Degree").append(')') }

  override fun fromJson(reader: JsonReader): WorkerDegreeSetRequest.Degree {
    var id: String? = null
    var degreeId: String? = null
    var date: Date? = null
    var _exception: Set<String?> = emptySet()
    // Set when the key was present but null, so it isn't also reported as missing
    var degreeIdIsPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The index follows the order in options: 0 is id, 1 is degreeId, 2 is date.
        0 -> {
          id = idAdapter.fromJson(reader)
        }
        1 -> {
          degreeId = degreeIdAdapter.fromJson(reader) ?: run {
            _exception += Util.unexpectedNull("degreeId", "degreeId", reader).message
            degreeIdIsPresent = true
            continue
          }
        }
        2 -> {
          date = dateAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","date":null} has no degreeId and no flag, so one missing-property message
    // is thrown. {"degreeId":null} throws only the unexpected-null message.
    if (!degreeIdIsPresent && !(degreeId != null)) {
      _exception += Util.missingProperty("degreeId", "degreeId", reader).message
    }
    if(_exception.isNotEmpty()) throw JsonDataException(_exception.joinToString("\n"))
    return WorkerDegreeSetRequest.Degree(
        id = id,
            degreeId = degreeId!!, date = date)
  }

  override fun toJson(writer: JsonWriter, value: WorkerDegreeSetRequest.Degree?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // writer.name is called for all three keys on every call, in the same order as options, even
    // when id or date is null.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("degreeId")
    degreeIdAdapter.toJson(writer, value.degreeId)
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.endObject()
  }
}
