/*
 * Reads and writes FaceMatchPageDateCellOutput as a JSON object with Moshi. It uses the same
 * single-pass key loop as the cell adapter, but here "date" is required. How a Date is converted
 * depends on the Date adapter registered on the supplied Moshi instance. A null date, a missing
 * date and null base strings are all gathered and thrown together after the object is closed, so
 * the constructor below only runs with a real date.
 */
package com.soldania.feature.network.data.model.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class FaceMatchPageDateCellOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<FaceMatchPageDateCellOutput>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "__type", "objectId", "className")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): FaceMatchPageDateCellOutput {
        var errors = setOf<String?>()

        reader.beginObject()

        var date: Date? = null
        // Set once "date" was present, so a null value is not also reported as missing
        var dateSet = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Here a JSON null is an error rather than a null date, because the
                    // constructor needs a non-null Date.
                    val value = dateAdapter.fromJson(reader)
                    if (value != null) date = value
                    else errors = errors + Util.unexpectedNull("date", "date", reader).message
                    dateSet = true
                }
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
                    // Unknown keys are consumed name and value and otherwise ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"objectId":"a"} has no "date" key, so dateSet stays false and a
        // missing-property message is added. {"date":null} was already reported above and is not
        // reported twice.
        if (date == null && !dateSet) {
            errors = errors + Util.missingProperty("date", "date", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // The !! cannot fail here: every path that leaves date null also adds an error message,
        // which throws above.
        return FaceMatchPageDateCellOutput(date!!).apply {
            // Only base fields that were actually read replace the base type's initial values.
            type?.let { __type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    /**
     * Nothing is validated when writing. Each of the four names is written, and null base strings
     * are dropped by the writer unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: FaceMatchPageDateCellOutput?) {
        (value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")).run {
            writer.beginObject()
            writer.name("date")
            dateAdapter.toJson(writer, date)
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
        // 64 is only the builder's starting capacity.
        return buildString(64) {
            append("GeneratedJsonAdapter(").append("FaceMatchPageDateCellOutput").append(')')
        }
    }
}
