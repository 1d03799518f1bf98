/*
 * Reads and writes WorkerDegreeSetRequest as {"degrees": [...]}. Moshi builds the list adapter
 * from the adapter it resolves for WorkerDegreeSetRequest.Degree, so each element passes through
 * that per-degree adapter. fromJson treats "degrees" as required and non-null and skips any other
 * key. It throws one JsonDataException carrying every message it collected.
 */
package com.soldania.feature.network.service.request.resume.degree

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import kotlin.KotlinNullPointerException

class WorkerDegreeSetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerDegreeSetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("degrees")

  private val listAdapter: JsonAdapter<List<WorkerDegreeSetRequest.Degree>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerDegreeSetRequest.Degree::class.java), emptySet(), "degrees")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WorkerDegreeSetRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkerDegreeSetRequest {
    var degrees: List<WorkerDegreeSetRequest.Degree>? = null
    var _exception: Set<String?> = emptySet()
    // Set when the key was present but null, so it isn't also reported as missing
    var degreesIsPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An error inside an element is thrown at once by the element adapter and is not
          // collected here; only a null list is recorded, and then the loop moves to the next key.
          degrees = listAdapter.fromJson(reader) ?: run {
            _exception += Util.unexpectedNull("degrees", "degrees", reader).message
            degreesIsPresent = true
            continue
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an empty object adds the missing-property message, while {"degrees": []} yields a
    // request with an empty list and no error.
    if (!degreesIsPresent && !(degrees != null)) {
      _exception += Util.missingProperty("degrees", "degrees", reader).message
    }
    if(_exception.isNotEmpty()) throw JsonDataException(_exception.joinToString("\n"))
    return WorkerDegreeSetRequest(
        degrees = degrees!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerDegreeSetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("degrees")
    listAdapter.toJson(writer, value.degrees)
    writer.endObject()
  }
}
