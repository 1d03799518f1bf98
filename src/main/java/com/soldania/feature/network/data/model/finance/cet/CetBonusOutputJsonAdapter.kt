/*
 * Reads and writes CetBonusOutput as a JSON object with a single endOfYear key, skipping unknown
 * keys. A null or absent endOfYear becomes one JsonDataException, thrown only after the whole
 * object has been consumed. The constructor has no defaults, so no mask or reflection is needed.
 */
package com.soldania.feature.network.data.model.finance.cet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CetBonusOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CetBonusOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endOfYear")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "endOfYear")

  override fun fromJson(reader: JsonReader): CetBonusOutput {
    // Errors are collected and reported together once the whole object has been read
    var errors: Set<String?> = emptySet()
    var endOfYear: Boolean? = null
    // Set when endOfYear was an explicit null, so the check after the loop reports only the
    // unexpected-null message and not also a missing-property one.
    var endOfYearWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + unexpectedNull("endOfYear", "endOfYear", reader).message
            endOfYearWasNull = true
          } else {
            endOfYear = value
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
    // For example, {} leaves endOfYear null with the flag still false, which produces the
    // missing-property error.
    if (!endOfYearWasNull && endOfYear == null) {
      errors = errors + missingProperty("endOfYear", "endOfYear", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The error check above guarantees that endOfYear is non-null here.
    return CetBonusOutput(
        endOfYear = endOfYear!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CetBonusOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endOfYear")
    booleanAdapter.toJson(writer, value.endOfYear)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MeldeNiaOutput").append(')')
    }
}
