/*
 * Reads and writes a job alert request as a JSON object whose "search" string and "location"
 * object are both required. fromJson walks the object once and matches each name against the
 * options table by index. It hands the location value to a Location adapter fetched from Moshi,
 * which in turn reads the nested coordinates. A null or absent field is recorded as a message
 * rather than thrown at once, so a single JsonDataException reports every problem together, and
 * toJson writes the two keys in a fixed order.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
class WorkerJobAlertSetRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerJobAlertSetRequest>() {
  /**
   * Index order here sets the branches below: 0 is search, 1 is location, and any other name
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("search", "location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "search")

  private val locationAdapter: JsonAdapter<WorkerJobAlertSetRequest.Location> =
      moshi.adapter(WorkerJobAlertSetRequest.Location::class.java, emptySet(), "location")

  override fun fromJson(reader: JsonReader): WorkerJobAlertSetRequest {
    var search: String? = null
    var location: WorkerJobAlertSetRequest.Location? = null
    var errors: Set<String?> = emptySet()
    var searchWasNull = false
    var locationWasNull = false
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A key seen twice keeps its last value, but one null occurrence still flags the
            // field, so {"search":"a","search":null} fails even though search ends up holding "a".
            val _tmp_search =
                stringAdapter.fromJson(reader)
            if (_tmp_search != null) {
              search = _tmp_search
            } else {
              errors = errors + EventModel.unexpectedNull("search", "search", reader).message
              searchWasNull = true
            }
          }
        1 -> {
            val _tmp_location =
                locationAdapter.fromJson(reader)
            if (_tmp_location != null) {
              location = _tmp_location
            } else {
              errors = errors + EventModel.unexpectedNull("location", "location", reader).message
              locationWasNull = true
            }
          }
        -1 -> {
          // Unknown names are dropped together with their whole value, nested objects included, so
          // extra fields do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field is reported missing only if no explicit null was reported for it
    if(!searchWasNull && search == null) {
        errors = errors + EventModel.missingProperty("search", "search", reader).message
    }
    if(!locationWasNull && location == null) {
        errors = errors + EventModel.missingProperty("location", "location", reader).message
    }
    // Errors is a Set, so identical messages collapse; an empty object produces two lines, one
    // missing-property message per field, joined by newlines.
    if(errors.size != 0) {
        throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // Both !! are sound here, because an empty error set means each field was assigned a non-null
    // value.
    return WorkerJobAlertSetRequest(
        search = search!!,
        location = location!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerJobAlertSetRequest?) {
    // A null request cannot be written directly; the message points callers to nullSafe() for
    // nullable values.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search")
    stringAdapter.toJson(writer, value.search)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerJobAlertSetRequest)"
}
