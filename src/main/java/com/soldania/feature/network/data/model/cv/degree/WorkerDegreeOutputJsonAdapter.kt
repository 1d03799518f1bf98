/*
 * Converts WorkerDegreeOutput to and from JSON with the keys degree, date, status, __type,
 * objectId and className. fromJson fills locals while reading and collects errors. After endObject
 * it adds a missing-property error if degree never appeared, then throws all messages in one
 * JsonDataException. If there are no errors, a bit mask picks one of four constructor calls, so an
 * absent date or status keeps its default. The three trailing keys are set on the built object
 * afterwards, and toJson writes all six keys in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.degree

import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class WorkerDegreeOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerDegreeOutput>() {
    /**
     * Each position here maps to a when branch from 0 to 5 below, so the list and the branches
     * must change together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("degree", "date", "status", "__type", "objectId", "className")

    private val degreeAdapter: JsonAdapter<Pointer<DegreeOutput>> = moshi.adapter(Types.newParameterizedType(
            Pointer::class.java, DegreeOutput::class.java), emptySet(), "degree")

    /**
     * This adapter is typed as Date?, so a JSON null is accepted and stored, unlike the String and
     * Pointer fields.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "date")

    /**
     * This one adapter is shared by status, __type, objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun fromJson(reader: JsonReader): WorkerDegreeOutput {
        var errorMessages: Set<String?> = emptySet()
        reader.beginObject()
        var degree: Pointer<DegreeOutput>? = null
        var date: Date? = null
        var status: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // This flag stops a degree that was present but null from being reported twice, once as an
        // unexpected null and again as a missing property.
        var degreeNullReported = false
        // bit 1 is cleared once "date" has been read, bit 2 once "status" has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = degreeAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("degree", "degree", reader).message
                        degreeNullReported = true
                    } else {
                        degree = value
                    }
                }

                1 -> {
                    // There is no null check here. A null date is a valid value and still clears
                    // bit 1, so the constructor receives that null explicitly.
                    date = dateAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("status", "status", reader).message
                    } else {
                        status = value
                    }
                    // Bit 2 is cleared even when the value was null. That case has already queued
                    // an error, so status!! below is only reached with a real string.
                    mask = mask and 4.inv()
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }

                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }

                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // degree has no default, so an absent key is an error. Together with the flag, a degree
        // that is null or missing yields exactly one message.
        if (!degreeNullReported && degree == null) {
            errorMessages = errorMessages + EventModel.missingProperty("degree", "degree", reader).message
        }
        // Throwing before construction means every !! in the mask switch meets a non-null value.
        // For example, date alone gives -1 and not 2 = -3, status alone gives -1 and not 4 = -5,
        // and both give -3 and not 4 = -7. Any other mask falls to the call that passes only
        // degree.
        if (errorMessages.isNotEmpty()) {
            throw JsonDataException(errorMessages.joinToString("\n"))
        }
        // absent fields keep their declared defaults
        val result = when (mask) {
            -7 -> WorkerDegreeOutput(
                    degree = degree!!,
                    date = date,
                    status = status!!
            )
            -3 -> WorkerDegreeOutput(
                    degree = degree!!,
                    date = date
            )
            -5 -> WorkerDegreeOutput(
                    degree = degree!!,
                    status = status!!
            )
            else -> WorkerDegreeOutput(
                    degree = degree!!
            )
        }
        // __type, objectId and className are not constructor parameters, so they are copied onto
        // the new instance here. A key that was absent is not assigned.
        return result.apply {
            type?.let { this.type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(
            writer: JsonWriter,
            value: WorkerDegreeOutput?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key names match the options list, so an object written here can be read back by
        // fromJson.
        writer.name("degree")
        degreeAdapter.toJson(writer, value.degree)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerDegreeOutput)"
}
