/*
 * Converts WorkerContactAbsenceProofUploadRequest to and from a JSON object with a single "proofs"
 * key. The list and its elements go through an adapter that Moshi supplies for List<Proof>.
 * Reading collects every problem as a message and throws them all together only after the object
 * is closed.
 */
package com.soldania.feature.network.service.request.ralrefen

import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceProofUploadRequest.Proof
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class WorkerContactAbsenceProofUploadRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerContactAbsenceProofUploadRequest>() {
  /**
   * A null request is rejected here rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: WorkerContactAbsenceProofUploadRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("proofs")
    proofsAdapter.toJson(writer, value.proofs)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): WorkerContactAbsenceProofUploadRequest {
    var _errors: Set<String> = emptySet()
    reader.beginObject()
    var proofs: List<Proof>? = null
    var proofsIsUnexpectedNull: Boolean = false
    while (reader.hasNext()) {
      // selectName gives the key's position in options, so 0 only means "proofs" while it stays
      // first in Options.of; any other key gives -1.
      when (reader.selectName(options)) {
        0 -> {
          proofs = proofsAdapter.fromJson(reader)
          if (proofs == null) {
            _errors = _errors.plus(unexpectedNull("proofs", "proofs", reader).message!!)
            proofsIsUnexpectedNull = true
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
    // A null list without the flag means the key never appeared, so it is reported as missing
    // rather than null; an empty array passes as an empty list.
    if (!proofsIsUnexpectedNull && proofs == null) {
      _errors = _errors.plus(missingProperty("proofs", "proofs", reader).message!!)
    }
    if (_errors.isNotEmpty()) {
      throw JsonDataException(_errors.joinToString("\n"))
    }
    // proofs cannot be null here, because each null path added an error and the method threw
    // above.
    return WorkerContactAbsenceProofUploadRequest(
      proofs = proofs!!
    )
  }

  /**
   * The capacity of 60 is the exact length: 21 for "GeneratedJsonAdapter(", 38 for the type name
   * and 1 for ')'.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("WorkerContactAbsenceProofUploadRequest").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("proofs")

  private val proofsAdapter: JsonAdapter<List<Proof>> = moshi.adapter<List<Proof>>(Types.newParameterizedType(MutableList::class.java, Proof::class.java), emptySet(), "proofs")
}
