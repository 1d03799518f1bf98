/*
 * Converts WorkerSetConfidentialityPolicyRequest to and from a JSON object whose single key is
 * "confidentialityPolicy". fromJson walks the object's keys, keeps the last non-null boolean for
 * that key and skips every other key. It collects errors for an explicit null or a missing key,
 * then throws them together as one JsonDataException. toJson writes the same key back through the
 * same booleanAdapter.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerSetConfidentialityPolicyRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerSetConfidentialityPolicyRequest>() {
  /**
   * Index 0 here is what selectName returns for this key, which the when branch for 0 depends on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("confidentialityPolicy")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "confidentialityPolicy")

  public override fun fromJson(reader: JsonReader): WorkerSetConfidentialityPolicyRequest {
    // All problems are collected and reported together after the object has been read.
    var errors: Set<String?> = emptySet()
    var confidentialityPolicy: Boolean? = null
    // Separates an explicit null from an absent key, so a null value is not also reported as
    // missing.
    var confidentialityPolicySetToNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and that branch discards both the name
      // and its value.
      when (reader.selectName(options)) {
        0 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors += Util.unexpectedNull("confidentialityPolicy", "confidentialityPolicy", reader).message
            confidentialityPolicySetToNull = true
          } else {
            confidentialityPolicy = value
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} this adds a missing-property error. For {"confidentialityPolicy":null} only the
    // unexpected-null error from above is reported.
    if (confidentialityPolicy == null && !confidentialityPolicySetToNull) {
      errors += Util.missingProperty("confidentialityPolicy", "confidentialityPolicy", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The !! cannot fail here, because an empty errors set means a non-null value was read.
    return WorkerSetConfidentialityPolicyRequest(
        confidentialityPolicy = confidentialityPolicy!!
        )
  }

  public override fun toJson(writer: JsonWriter, value_: WorkerSetConfidentialityPolicyRequest?): Unit {
    // Null values are rejected here, and wrapping the adapter with nullSafe() is the way to write
    // them.
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("confidentialityPolicy")
    booleanAdapter.toJson(writer, value_.confidentialityPolicy)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WorkerSetConfidentialityPolicyRequest").append(')') }
}
