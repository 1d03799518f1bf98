/*
 * Converts InstructionWorkerReadRequest to and from a JSON object that must carry a non-null
 * instructionId. fromJson reads names through options, parses matching values with stringAdapter
 * and collects error messages in _errors while it walks the object. Once endObject has run, it
 * checks for a missing key and throws one JsonDataException listing every message. If nothing is
 * collected, it builds the request. toJson writes the single key through the same adapter.
 */
package com.soldania.feature.network.service.request.mission.instruction

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class InstructionWorkerReadRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InstructionWorkerReadRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instructionId")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "instructionId")

    override fun fromJson(reader: JsonReader): InstructionWorkerReadRequest {
        var _instructionId: String? = null
        var _errors = emptySet<String?>()
        var _instructionIdWasNull = false
        reader.beginObject()

        while(reader.hasNext()) {
            // Index 0 is instructionId, and -1 covers every unknown name, whose name and value are
            // both skipped so that reading continues at the next pair.
            when(reader.selectName(options)){
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value only records an error and raises _instructionIdWasNull. A duplicate
                // key with a string value afterwards still fills _instructionId, but the recorded
                // error remains.
                0 -> when(val temp = stringAdapter.fromJson(reader)) {
                    null -> {
                        _errors = _errors.plus(EventModel.unexpectedNull("instructionId","instructionId",reader).message)
                        _instructionIdWasNull = true
                    }
                    else -> _instructionId = temp
                }
            }
        }
        reader.endObject()

        // Report a missing property only if no explicit null was already reported.
        if (!_instructionIdWasNull and (_instructionId == null)) { _errors = _errors.plus(EventModel.missingProperty("instructionId","instructionId",reader).message) }
        // Example: {"other":1} skips the unknown key, finds instructionId unset and not
        // null-flagged, and throws with a missing-property message. This throw guards the !! on
        // the next line.
        if (_errors.isNotEmpty()) { throw JsonDataException(_errors.joinToString("\n")) }
        return InstructionWorkerReadRequest(instructionId = _instructionId!!)
    }

    override fun toJson(writer: JsonWriter, value: InstructionWorkerReadRequest?) {
        // The request must be non-null here. The message names nullSafe as the way to write null
        // values.
        if (value == null) { throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("instructionId")
        stringAdapter.toJson(writer, value.instructionId)
        writer.endObject()
    }

    override fun toString() : String = "GeneratedJsonAdapter(InstructionWorkerReadRequest)"
}
