/*
 * Reads and writes FaceMatchPageCellOutput as a JSON object with Moshi. fromJson walks the
 * object's keys once. It hands "date" to the nested date-cell adapter and the three base-object
 * strings to one shared string adapter, collecting null-value problems instead of stopping at the
 * first. Only after the object is closed does it throw, or build the model and copy the base
 * fields onto it. toJson writes the same four names back in a fixed order.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaceMatchPageCellOutputJsonAdapter(moshi: Moshi) : JsonAdapter<FaceMatchPageCellOutput>() {

    /**
     * Order matters: selectName returns the index of the matched name, so 0 is "date" through 3 is
     * "className", matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "__type", "objectId", "className")

    private val nullableFaceMatchPageDateCellOutputAdapter: JsonAdapter<FaceMatchPageDateCellOutput?> =
        moshi.adapter(FaceMatchPageDateCellOutput::class.java, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): FaceMatchPageCellOutput {
        // Collecting messages lets every bad key be reported in one exception; for example, a null
        // "__type" and a null "objectId" give a two-line message.
        var errors = setOf<String?>()

        reader.beginObject()

        var date: FaceMatchPageDateCellOutput? = null

        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing "date" simply stays null; only the base strings treat null as
                // an error.
                0 -> date = nullableFaceMatchPageDateCellOutputAdapter.fromJson(reader)
                1 -> {
                    val value = nullableStringAdapter.fromJson(reader)
                    if (value != null) type = value
                    else errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                }

                2 -> {
                    val value = nullableStringAdapter.fromJson(reader)
                    if (value != null) objectId = value
                    else errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                }

                3 -> {
                    val value = nullableStringAdapter.fromJson(reader)
                    if (value != null) className = value
                    else errors = errors + Util.unexpectedNull("className", "className", reader).message
                }

                -1 -> {
                    // Unknown keys are consumed name and value, so extra fields are ignored rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (errors.isNotEmpty())
            throw JsonDataException(errors.joinToString(separator = "\n"))

        // Base fields are assigned only when they were read, so keys absent from the JSON keep the
        // base type's initial values; a repeated key keeps its last value.
        return FaceMatchPageCellOutput(date).apply {
            type?.let { __type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    /**
     * All four names are written even when their values are null; the Moshi writer drops a null
     * value together with its name unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: FaceMatchPageCellOutput?) {
        (value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")).run {
            writer.beginObject()
            writer.name("date")
            nullableFaceMatchPageDateCellOutputAdapter.toJson(writer, date)
            writer.name("__type")
            nullableStringAdapter.toJson(writer, __type)
            writer.name("objectId")
            nullableStringAdapter.toJson(writer, objectId)
            writer.name("className")
            nullableStringAdapter.toJson(writer, className)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 58 is only the builder's starting capacity; the resulting text is fixed.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("FaceMatchPageCellOutput").append(')')
        }
    }
}
