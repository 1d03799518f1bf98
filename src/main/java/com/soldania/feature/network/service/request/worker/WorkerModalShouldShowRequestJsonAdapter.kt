/*
 * Reads and writes a WorkerModalShouldShowRequest as a JSON object with one required "couples"
 * array, handing the list itself to an adapter obtained from the Moshi instance at construction.
 * fromJson walks the object's names once and records each problem in an error set instead of
 * failing at the first one. After the object is closed it throws a single JsonDataException that
 * joins those messages. toJson writes the one property back under the same name, so its output
 * reads back through fromJson.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkerModalShouldShowRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerModalShouldShowRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("couples")

  /**
   * Built once per adapter from a parameterized List type, so converting each element is left to
   * whatever adapter Moshi resolves for WorkerModalShouldShowCoupleRequest.
   */
  private val listOfWorkerModalShouldShowCoupleRequestAdapter: JsonAdapter<List<WorkerModalShouldShowCoupleRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerModalShouldShowCoupleRequest::class.java), emptySet(), "couples")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerModalShouldShowRequest)"

  override fun fromJson(reader: JsonReader): WorkerModalShouldShowRequest {
    var couples: List<WorkerModalShouldShowCoupleRequest>? = null
    // Set when "couples" was present but null, so it is not reported as missing as well.
    var couplesWasNull = false
    val errors = mutableSetOf<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          val result = listOfWorkerModalShouldShowCoupleRequestAdapter.fromJson(reader)
          if (result == null) {
              errors.add(unexpectedNull("couples", "couples", reader).message)
              couplesWasNull = true
          } else {
            couples = result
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
    // Runs only after endObject, so a null couples without the flag means the key never appeared;
    // the present-but-null case has already added its own message.
    if (!couplesWasNull && couples == null) {
      errors.add(missingProperty("couples", "couples", reader).message)
    }
    if (errors.isNotEmpty()) {
        throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerModalShouldShowRequest(
        couples = couples!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerModalShouldShowRequest?) {
    if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("couples")
    listOfWorkerModalShouldShowCoupleRequestAdapter.toJson(writer, value.couples)
    writer.endObject()
  }
}
