/*
 * Reads and writes one Experience object with Moshi, storing jobTitleId under the JSON key
 * "quataVioId" and each other property under a key of its own name. fromJson fills a local
 * variable for each key and accepts null or absence for id, startDate and endDate. It collects
 * every null or missing required value into one JsonDataException before any Experience is built.
 * Dates are parsed and written by whatever Date adapter the given Moshi supplies. toJson writes
 * all six keys in a fixed order and rejects a null Experience.
 */
package com.soldania.feature.network.service.request.resume.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class WorkerExperienceSetRequest_ExperienceJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerExperienceSetRequest.Experience>() {
  /**
   * selectName returns the position of a key in this list, from 0 for id to 5 for currentJob, so a
   * change of order must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quataVioId",
      "companyName", "startDate", "endDate", "currentJob")

  /**
   * The adapter type is nullable, so a JSON null id is stored as null and not reported.
   */
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * One String adapter serves both jobTitleId and companyName. The name argument only
   * labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "quataVioId")

  /**
   * One adapter serves both startDate and endDate; as with id, a null it returns is stored without
   * any error.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "currentJob")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WorkerExperienceSetRequest.Experience)"

  public override fun fromJson(reader: JsonReader): WorkerExperienceSetRequest.Experience {
    var errors: Set<String?> = emptySet()
    // id has no nullReported flag because leaving it null is allowed.
    var id: String? = null
    var jobTitleId: String? = null
    var jobTitleId_nullReported: Boolean = false
    var companyName: String? = null
    var companyName_nullReported: Boolean = false
    // The dates carry no flags either: a missing date and a null date both leave it null.
    var startDate: Date? = null
    var endDate: Date? = null
    var currentJob: Boolean? = null
    var currentJob_nullReported: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> {

          // A null here sets the flag, so the check after the loop does not add a second,
          // missing-key message for quataVioId.
          val tmp_quataVioId = stringAdapter.fromJson(reader)
          if (tmp_quataVioId == null) {
            errors = errors + Util.unexpectedNull("quataVioId", "quataVioId", reader).message
            jobTitleId_nullReported = true
          } else {
            jobTitleId = tmp_quataVioId
          }
        }
        2 -> {

          val tmp_companyName = stringAdapter.fromJson(reader)
          if (tmp_companyName == null) {
            errors = errors + Util.unexpectedNull("companyName", "companyName", reader).message
            companyName_nullReported = true
          } else {
            companyName = tmp_companyName
          }
        }
        3 -> startDate = dateAdapter.fromJson(reader)
        4 -> endDate = dateAdapter.fromJson(reader)
        5 -> {

          val tmp_currentJob = booleanAdapter.fromJson(reader)
          if (tmp_currentJob == null) {
            errors = errors + Util.unexpectedNull("currentJob", "currentJob", reader).message
            currentJob_nullReported = true
          } else {
            currentJob = tmp_currentJob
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
    // Only the three required values are checked here, and each check runs only when no null was
    // already reported for that key.
    if (!jobTitleId_nullReported && jobTitleId == null) {
      errors = errors + Util.missingProperty("quataVioId", "quataVioId", reader).message
    }
    if (!companyName_nullReported && companyName == null) {
      errors = errors + Util.missingProperty("companyName", "companyName", reader).message
    }
    if (!currentJob_nullReported && currentJob == null) {
      errors = errors + Util.missingProperty("currentJob", "currentJob", reader).message
    }
    // For example, {"quataVioId":null,"currentJob":true} throws with two lines: an
    // unexpected null for jobTitleId and a missing companyName.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The casts cannot fail here, since an empty error set means all three required locals were
    // assigned.
    return WorkerExperienceSetRequest.Experience(
        id = id,
        jobTitleId = jobTitleId as String,
        companyName = companyName as String,
        startDate = startDate,
        endDate = endDate,
        currentJob = currentJob as Boolean
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WorkerExperienceSetRequest.Experience?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written even when id or a date is null; Moshi's serializeNulls setting on
    // the writer decides whether such a null appears as JSON null or is dropped.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("quataVioId")
    // jobTitleId goes out under "quataVioId", the same key fromJson reads it from.
    stringAdapter.toJson(writer, value_.jobTitleId)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("startDate")
    dateAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    dateAdapter.toJson(writer, value_.endDate)
    writer.name("currentJob")
    booleanAdapter.toJson(writer, value_.currentJob)
    writer.endObject()
  }
}
