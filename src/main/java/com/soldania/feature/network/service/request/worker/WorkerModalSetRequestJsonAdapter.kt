/*
 * Reads and writes WorkerModalSetRequest as a JSON object with an optional flow and a required
 * modal. fromJson skips unknown keys and reports a null or missing modal through
 * JsonDataException. A bit mask tracks whether flow was present, which decides the constructor
 * call. toJson always writes both keys.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerModalSetRequestJsonAdapter internal constructor(
  moshi: Moshi,
) : JsonAdapter<WorkerModalSetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flow", "modal")

  /**
   * flow gets no null check in fromJson, so an explicit JSON null simply leaves it null without an
   * error.
   */
  private val flowAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "flow")

  private val modalAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "modal")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerModalSetRequest)"

  override fun fromJson(reader: JsonReader): WorkerModalSetRequest {
    var errors: Set<String?> = emptySet()
    var modal: String? = null
    var flow: String? = null
    var modalWasNull = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          flow = flowAdapter.fromJson(reader)
          // flow was given, so its default is not used
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val result = modalAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("modal", "modal", reader).message
            modalWasNull = true
          } else {
            modal = result
          }
        }
      }
    }
    reader.endObject()
    // Adds a missing-property message only when modal never appeared; a null modal was already
    // reported inside the loop.
    if (!modalWasNull && modal == null) {
      errors = errors + Util.missingProperty("modal", "modal", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // mask0 starts at -1 (0xffffffff), and clearing bit 0 gives 0xfffffffe. So here flow was
    // present, and its read value, null included, is passed. Otherwise the constructor's default
    // of null applies.
    if (mask0 == 0xfffffffe.toInt()) {
      return WorkerModalSetRequest(
        flow = flow,
        modal = modal!!
      )
    } else {
      return WorkerModalSetRequest(
        modal = modal!!
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerModalSetRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    flowAdapter.toJson(writer, value.flow)
    writer.name("modal")
    modalAdapter.toJson(writer, value.modal)
    writer.endObject()
  }
}
