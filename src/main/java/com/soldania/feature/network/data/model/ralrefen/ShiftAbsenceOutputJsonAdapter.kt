/*
 * Converts ShiftAbsenceOutput to and from a JSON object holding startDate, endDate and the __type,
 * objectId and className values kept on the base network object. Reading walks each name once and
 * looks it up in the options table. It collects every null or missing-field problem into one set
 * instead of stopping at the first, so a single JsonDataException reports them all. Both dates are
 * checked only after the object closes, and then the instance is built. Writing emits all five
 * names in a fixed order.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import com.soldania.core.network.model.type

class ShiftAbsenceOutputJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ShiftAbsenceOutput>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("startDate",
        "endDate",
        "__type",
        "objectId",
        "className")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered, or this
     * lookup fails when the adapter is constructed; the same adapter serves both dates.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
            "startDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "__type")

    override fun fromJson(reader: JsonReader): ShiftAbsenceOutput {
        var startDate: Date? = null
        // Records that startDate appeared with a null value, so the missing-property check after
        // the loop does not add a second error for the same field.
        var startDate_isSet = false
        var endDate: Date? = null
        var endDate_isSet = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var error: Set<String?> = setOf()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = dateAdapter.fromJson(reader)
                    if (value == null) {
                        error = error + Util.unexpectedNull("startDate", "startDate", reader).message
                        startDate_isSet = true
                    } else startDate = value
                }
                1 -> {
                    val value = dateAdapter.fromJson(reader)
                    if (value == null) {
                        error = error + Util.unexpectedNull("endDate", "endDate", reader).message
                        endDate_isSet = true
                    } else endDate = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) type = value
                    else error = error + Util.unexpectedNull("__type", "__type", reader).message
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) objectId = value
                    else error = error + Util.unexpectedNull("objectId", "objectId", reader).message
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) className = value
                    else error = error + Util.unexpectedNull("className", "className", reader).message
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"endDate": null} with no startDate yields two messages, unexpected null for
        // endDate and missing startDate, joined by a newline in the exception.
        if (!startDate_isSet && startDate == null) error = error + Util.missingProperty("startDate", "startDate", reader).message
        if (!endDate_isSet && endDate == null) error = error + Util.missingProperty("endDate", "endDate", reader).message
        if (error.isNotEmpty()) throw JsonDataException(error.joinToString("\n"))
        // The checks above ensure both dates are non-null here, so the !! cannot throw.
        return ShiftAbsenceOutput(startDate =  startDate!!,
            endDate =  endDate!!).also {
                // Base fields absent from the JSON keep whatever value the base object already
                // holds.
                if (type != null) it.type = type!!
                if (objectId != null) it.objectId = objectId!!
                if (className != null) it.className = className
            }
    }

    override fun toJson(writer: JsonWriter, value: ShiftAbsenceOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        dateAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        dateAdapter.toJson(writer, value.endDate)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShiftAbsenceOutput").append(')')
    }
}
