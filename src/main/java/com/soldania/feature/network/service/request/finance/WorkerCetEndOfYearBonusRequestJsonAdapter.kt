/*
 * Reads and writes WorkerCetEndOfYearBonusRequest as {"endOfYear": <boolean>}. fromJson walks
 * every key and keeps only "endOfYear". It records problems in a set instead of failing at the
 * first one, and throws a single JsonDataException once the object is closed.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WorkerCetEndOfYearBonusRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerCetEndOfYearBonusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endOfYear")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "endOfYear")

  override fun fromJson(reader: JsonReader): WorkerCetEndOfYearBonusRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    // Held as Boolean? so an absent key can be told apart from a real false value.
    var endOfYear: Boolean? = null
    var endOfYearInvalid = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = booleanAdapter.fromJson(reader)
          if (result == null) {
            errors += Util.unexpectedNull("endOfYear", "endOfYear", reader).message
            endOfYearInvalid = true
          } else {
            endOfYear = result
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the key and skipValue the whole value,
          // including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null value was already reported above, so only report a missing one.
    if (!endOfYearInvalid && endOfYear == null) {
      // Example: {"other":1} skips "other" and leaves endOfYear null and unflagged, so the message
      // names endOfYear as missing.
      errors += Util.missingProperty("endOfYear", "endOfYear", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return WorkerCetEndOfYearBonusRequest(
        endOfYear = endOfYear!!
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerCetEndOfYearBonusRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endOfYear")
    booleanAdapter.toJson(writer, value.endOfYear)
    writer.endObject()
  }

  /**
   * Capacity 52 is exactly the 21-character prefix plus the 30-character class name plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WorkerCetEndOfYearBonusRequest").append(')') }
}
