/*
 * Converts one WorkerContactAbsenceProofUploadRequest.Proof to and from a JSON object with the
 * keys "absenceId" and "proof". Both are required and non-null. The String value and the
 * IziCoreNetworkFile value are each handled by an adapter that Moshi supplies when this adapter is
 * built. Reading checks every field before failing, so one exception can list several problems,
 * one per line.
 */
package com.soldania.feature.network.service.request.ralrefen

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceProofUploadRequest.Proof
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class WorkerContactAbsenceProofUploadRequest_ProofJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Proof>() {
  public override fun toJson(writer: JsonWriter, `value`: Proof?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, absenceId then proof, whatever order they were read
    // in.
    writer.beginObject()
    writer.name("absenceId")
    stringAdapter.toJson(writer, value.absenceId)
    writer.name("proof")
    proofAdapter.toJson(writer, value.proof)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Proof {
    var _errors: Set<String> = emptySet()
    reader.beginObject()
    var absenceId: String? = null
    var absenceIdIsUnexpectedNull: Boolean = false
    var proof: IziCoreNetworkFile? = null
    var proofIsUnexpectedNull: Boolean = false
    while (reader.hasNext()) {
      // The indices 0 and 1 follow the order of the names in options, so both lists must change
      // together.
      when (reader.selectName(options)) {
        0 -> {
          absenceId = stringAdapter.fromJson(reader)
          // A repeated key overwrites the earlier value, but an error already recorded for an
          // earlier null stays in the set and still causes the throw.
          if (absenceId == null) {
            _errors = _errors.plus(unexpectedNull("absenceId", "absenceId", reader).message!!)
            absenceIdIsUnexpectedNull = true
          }
        }
        1 -> {
          proof = proofAdapter.fromJson(reader)
          if (proof == null) {
            _errors = _errors.plus(unexpectedNull("proof", "proof", reader).message!!)
            proofIsUnexpectedNull = true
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
    // Each field is checked on its own, so an object missing both keys produces two messages in
    // the same exception.
    if (!absenceIdIsUnexpectedNull && absenceId == null) {
      _errors = _errors.plus(missingProperty("absenceId", "absenceId", reader).message!!)
    }
    if (!proofIsUnexpectedNull && proof == null) {
      _errors = _errors.plus(missingProperty("proof", "proof", reader).message!!)
    }
    if (_errors.isNotEmpty()) {
      throw JsonDataException(_errors.joinToString("\n"))
    }
    // Both values are non-null here, since any null or missing field added an error and threw
    // above.
    return Proof(
      absenceId = absenceId!!,
      proof = proof!!
    )
  }

  /**
   * 56 is only a starting capacity for the builder, which grows if the text is longer.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("WorkerContactAbsenceProofUploadRequest.Proof").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("absenceId", "proof")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "absenceId")

  /**
   * The lookup runs when the adapter is constructed, so construction fails if Moshi cannot provide
   * an adapter for IziCoreNetworkFile.
   */
  private val proofAdapter: JsonAdapter<IziCoreNetworkFile> = moshi.adapter<IziCoreNetworkFile>(IziCoreNetworkFile::class.java, emptySet(), "proof")
}
