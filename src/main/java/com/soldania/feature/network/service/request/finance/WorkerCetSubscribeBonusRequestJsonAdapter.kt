/*
 * Converts WorkerCetSubscribeBonusRequest to and from {"bonus": {...}}, handing the inner object
 * to whatever adapter Moshi provides for WorkerCetEndOfYearBonusRequest. Errors for the outer key
 * are collected and thrown together once the outer object ends. toJson writes the key and lets the
 * inner adapter write its own object.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WorkerCetSubscribeBonusRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerCetSubscribeBonusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bonus")

  /**
   * Resolved once per adapter instance, so each nested read reuses it instead of looking it up
   * again.
   */
  private val bonusAdapter: JsonAdapter<WorkerCetEndOfYearBonusRequest> =
      moshi.adapter(WorkerCetEndOfYearBonusRequest::class.java, emptySet(), "bonus")

  override fun fromJson(reader: JsonReader): WorkerCetSubscribeBonusRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var bonus: WorkerCetEndOfYearBonusRequest? = null
    var bonusInvalid = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No try/catch surrounds this call, so a JsonDataException from the inner object, such
          // as a missing endOfYear, leaves this method before the outer error set is checked.
          val result = bonusAdapter.fromJson(reader)
          if (result == null) {
            errors += Util.unexpectedNull("bonus", "bonus", reader).message
            bonusInvalid = true
          } else {
            bonus = result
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
    // A null value was already reported above, so only report a missing one.
    if (!bonusInvalid && bonus == null) {
      errors += Util.missingProperty("bonus", "bonus", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerCetSubscribeBonusRequest(
        bonus = bonus!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerCetSubscribeBonusRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bonus")
    bonusAdapter.toJson(writer, value.bonus)
    writer.endObject()
  }

  /**
   * 52 = 21 prefix characters + 30 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WorkerCetSubscribeBonusRequest").append(')') }
}
