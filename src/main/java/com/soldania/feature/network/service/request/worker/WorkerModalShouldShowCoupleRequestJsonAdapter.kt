/*
 * Reads and writes WorkerModalShouldShowCoupleRequest as a JSON object with two required strings,
 * flow and modal, which share one String adapter. fromJson skips unknown keys and collects a
 * message for each null or missing field. It throws them together as one JsonDataException before
 * building the object. toJson rejects a null request and writes flow then modal.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerModalShouldShowCoupleRequestJsonAdapter internal constructor(
  moshi: Moshi,
) : JsonAdapter<WorkerModalShouldShowCoupleRequest>() {
  /**
   * Index 0 is flow and index 1 is modal; the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flow", "modal")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "flow")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerModalShouldShowCoupleRequest)"

  override fun fromJson(reader: JsonReader): WorkerModalShouldShowCoupleRequest {
    var errors: Set<String?> = emptySet()
    var flow: String? = null
    var modal: String? = null
    // These flags mark keys seen with a JSON null, so the missing-property checks after the loop
    // skip them.
    var flowWasNull = false
    var modalWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("flow", "flow", reader).message
            flowWasNull = true
          } else {
            flow = result
          }
        }

        1 -> {
          val result = stringAdapter.fromJson(reader)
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
    if (!flowWasNull && flow == null) {
      errors = errors + Util.missingProperty("flow", "flow", reader).message
    }
    if (!modalWasNull && modal == null) {
      errors = errors + Util.missingProperty("modal", "modal", reader).message
    }
    // For example, input with a null flow and no modal key gives two lines in a single exception:
    // one unexpected-null message and one missing-property message.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerModalShouldShowCoupleRequest(
        flow = flow!!,
        modal = modal!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerModalShouldShowCoupleRequest?) {
    // A null request throws; wrap the adapter with nullSafe() to allow writing null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value.flow)
    writer.name("modal")
    stringAdapter.toJson(writer, value.modal)
    writer.endObject()
  }
}
