/*
 * Reads and writes InstructionWorkerAcknowledgeRequest as a JSON object whose one required key is
 * instructionId. fromJson scans names through options and parses matching values with
 * stringAdapter. Problems are gathered in _errors instead of failing at once. After the object
 * closes, it adds a missing-key message if needed and throws a single JsonDataException that joins
 * all messages with newlines. toJson writes the key back through the same adapter.
 */
package com.soldania.feature.network.service.request.mission.instruction

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException

class InstructionWorkerAcknowledgeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InstructionWorkerAcknowledgeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instructionId")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "instructionId")

    override fun fromJson(reader: JsonReader): InstructionWorkerAcknowledgeRequest {
        var _instructionId: String? = null
        var _errors = emptySet<String?>()
        // Separates an explicit null from an absent key, so each case reports exactly one message.
        var _instructionIdWasNull = false
        reader.beginObject()

        while(reader.hasNext()) {
            when(reader.selectName(options)){
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null adds an unexpected-null message and sets the flag, and it
                // leaves _instructionId untouched. A later non-null value for the same key still
                // sets _instructionId, but the message stays in _errors and still causes the
                // throw.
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
        // Example: {"instructionId":null} yields one unexpected-null message and {} yields one
        // missing-property message, and both throw here. The !! below is therefore reached only
        // with a non-null value.
        if (_errors.isNotEmpty()) { throw JsonDataException(_errors.joinToString("\n")) }
        return InstructionWorkerAcknowledgeRequest(instructionId = _instructionId!!)
    }

    override fun toJson(writer: JsonWriter, value: InstructionWorkerAcknowledgeRequest?) {
        // A null request is refused before anything is written, so the writer is left untouched.
        if (value == null) { throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("instructionId")
        stringAdapter.toJson(writer, value.instructionId)
        writer.endObject()
    }

    override fun toString() : String = "GeneratedJsonAdapter(InstructionWorkerAcknowledgeRequest)"
}
