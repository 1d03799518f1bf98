/*
 * Reads and writes WorkerSalaryGetPageRequest as a JSON object with the required number "shift",
 * through an Int adapter that Moshi supplies. fromJson skips unknown keys and turns a null or
 * absent shift into error messages, thrown as one JsonDataException. Only then does it build the
 * request; toJson refuses a null value.
 */
package com.soldania.feature.network.service.request.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException

public class WorkerSalaryGetPageRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerSalaryGetPageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shift")

    private val shiftAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "shift")

    public override fun fromJson(reader: JsonReader): WorkerSalaryGetPageRequest {
        var errors: Set<String?> = emptySet()
        // Kept as a nullable Int so that 0 stays a valid value while null means shift was never
        // read.
        var shift: Int? = null
        // Set when the JSON holds an explicit null, so the property is not also reported as missing
        var shiftNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "shift" matches, at index 0; for example, {"shift": 3, "extra": true} skips
            // "extra" and returns a request with shift 3.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _tmp = shiftAdapter.fromJson(reader)
                    if (_tmp == null) {
                        errors = errors + EventModel.unexpectedNull("shift", "shift", reader).message
                        shiftNull = true
                    } else {
                        shift = _tmp
                    }
                }
            }
        }
        reader.endObject()
        // Shift is reported missing only when neither a value nor an explicit null was seen, as
        // for {}.
        if (!shiftNull && shift == null) {
            errors = errors + EventModel.missingProperty("shift", "shift", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        return WorkerSalaryGetPageRequest(
            shift = shift!!
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WorkerSalaryGetPageRequest?): Unit {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("shift")
            shiftAdapter.toJson(writer, value_.shift)
            writer.endObject()
        }
    }

    /**
     * The 54 is an initial buffer capacity; the 48-character result fits in it.
     */
    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("WorkerSalaryGetPageRequest")
            append(')')
    }
}
