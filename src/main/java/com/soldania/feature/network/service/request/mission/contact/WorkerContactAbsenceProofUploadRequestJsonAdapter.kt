/*
 * Converts WorkerContactAbsenceProofUploadRequest to and from a JSON object with a single "proofs"
 * array. Each element goes through a List<Proof> adapter obtained from Moshi. Reading skips
 * unknown keys and collects each problem in an error set. It throws one JsonDataException after
 * the object closes rather than failing at the first problem.
 */
package com.soldania.feature.network.service.request.mission.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WorkerContactAbsenceProofUploadRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerContactAbsenceProofUploadRequest>() {
  /**
   * Index 0 returned by selectName means "proofs"; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("proofs")

  private val proofsAdapter: JsonAdapter<List<WorkerContactAbsenceProofUploadRequest.Proof>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerContactAbsenceProofUploadRequest.Proof::class.java), emptySet(), "proofs")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WorkerContactAbsenceProofUploadRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): WorkerContactAbsenceProofUploadRequest {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var proofs: List<WorkerContactAbsenceProofUploadRequest.Proof>? = null
    // Records a "proofs": null so that only the unexpected-null message is reported, not a
    // missing-property message as well.
    var proofsSetToNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val value = proofsAdapter.fromJson(reader)
            if (value == null) {
                errors = errors + Util.unexpectedNull("proofs", "proofs", reader).message
                proofsSetToNull = true
            } else {
                proofs = value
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
    // Example: {} leaves proofs null with the flag false, so a missing-property error is added;
    // {"proofs": null} sets the flag and skips this one.
    if (proofs == null && !proofsSetToNull) {
      errors = errors + Util.missingProperty("proofs", "proofs", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Reaching here means no error was added, which only happens when proofs was assigned, so the
    // !! holds.
    return WorkerContactAbsenceProofUploadRequest(
        proofs = proofs!!,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkerContactAbsenceProofUploadRequest?) {
    // Null is rejected here; callers that need to write a JSON null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("proofs")
    proofsAdapter.toJson(writer, value_.proofs)
    writer.endObject()
  }
}
