/*
 * Reads and writes a single Proof as a JSON object with "absenceId" and "proof" keys. The string
 * goes through Moshi's String adapter and the file through whatever adapter Moshi supplies for
 * IziCoreNetworkFile. Both fields are required and non-null. Each missing or null field adds its
 * own message, and all messages are thrown together in one JsonDataException once the object is
 * closed. Writing emits both keys in the fixed order absenceId, then proof.
 */
package com.soldania.feature.network.service.request.mission.contact

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerContactAbsenceProofUploadRequest_ProofJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkerContactAbsenceProofUploadRequest.Proof>() {
  /**
   * The positions here are the branch numbers in fromJson: 0 for absenceId, 1 for proof.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("absenceId", "proof")

  private val absenceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "absenceId")

  private val proofAdapter: JsonAdapter<IziCoreNetworkFile> = moshi.adapter(IziCoreNetworkFile::class.java,
      emptySet(), "proof")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("WorkerContactAbsenceProofUploadRequest.Proof")
          .append(')')
    }

  override fun fromJson(reader: JsonReader): WorkerContactAbsenceProofUploadRequest.Proof {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var absenceId: String? = null
    var proof: IziCoreNetworkFile? = null
    // These flags tell a key sent as JSON null apart from a key that never appeared, so each field
    // gets one kind of error, not both.
    var absenceIdSetToNull = false
    var proofSetToNull = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val value = absenceIdAdapter.fromJson(reader)
            if (value == null) {
                errors = errors + Util.unexpectedNull("absenceId", "absenceId", reader).message
                absenceIdSetToNull = true
            } else {
                absenceId = value
            }
        }
        1 -> {
            // If a key repeats, each non-null value overwrites the previous one, so the last one
            // read is kept.
            val value = proofAdapter.fromJson(reader)
            if (value == null) {
                errors = errors + Util.unexpectedNull("proof", "proof", reader).message
                proofSetToNull = true
            } else {
                proof = value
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
    // Example: {"absenceId": null} yields two messages, unexpected null for absenceId and missing
    // for proof, joined by a newline in one exception.
    if (!absenceIdSetToNull && absenceId == null) {
      errors = errors + Util.missingProperty("absenceId", "absenceId", reader).message
    }
    if (proof == null && !proofSetToNull) {
      errors = errors + Util.missingProperty("proof", "proof", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Both !! hold here, because either value being null would have added an error and thrown
    // above.
    return WorkerContactAbsenceProofUploadRequest.Proof(
        absenceId = absenceId!!,
        proof = proof!!,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkerContactAbsenceProofUploadRequest.Proof?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("absenceId")
    absenceIdAdapter.toJson(writer, value_.absenceId)
    writer.name("proof")
    proofAdapter.toJson(writer, value_.proof)
    writer.endObject()
  }
}
