/*
 * Converts WorkerTravelPreferencesRequest to and from a JSON object whose car, drivingLicence and
 * workingRadius keys are all required and non-null. fromJson reads every key first and records a
 * message for each null value. After the object ends, it records one for each absent key. It then
 * throws one JsonDataException that lists them all, so a caller sees every problem at once. toJson
 * writes the three keys in a fixed order.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerTravelPreferencesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerTravelPreferencesRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("car", "drivingLicence", "workingRadius")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        setOf(), "car")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        setOf(), "workingRadius")

    override fun fromJson(reader: JsonReader): WorkerTravelPreferencesRequest {
        // Null and missing-property errors are collected and reported together
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var car: Boolean? = null
        var drivingLicence: Boolean? = null
        var workingRadius: Int? = null
        // These flags separate a key sent as null from a key never sent. A null value is therefore
        // reported once as an unexpected null and not again as a missing property.
        var carSetToNull = false
        var drivingLicenceSetToNull = false
        var workingRadiusSetToNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        // Recording the error instead of throwing lets the loop keep reading. The
                        // field stays null and its flag becomes true.
                        errors = errors + Util.unexpectedNull("car", "car", reader).message
                        carSetToNull = true
                    } else {
                        car = value
                    }
                }
                1 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("drivingLicence", "drivingLicence",
                            reader).message
                        drivingLicenceSetToNull = true
                    } else {
                        drivingLicence = value
                    }
                }
                2 -> {
                    val value = intAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("workingRadius", "workingRadius",
                            reader).message
                        workingRadiusSetToNull = true
                    } else {
                        workingRadius = value
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"car":null,"workingRadius":5} the loop has already logged the null car.
        // This check skips car because its flag is set, and the next check adds a missing
        // drivingLicence message, so the exception carries two lines.
        if (!carSetToNull && car == null) {
            errors = errors + Util.missingProperty("car", "car", reader).message
        }
        if (!drivingLicenceSetToNull && drivingLicence == null) {
            errors = errors + Util.missingProperty("drivingLicence", "drivingLicence", reader).message
        }
        if (workingRadius == null && !workingRadiusSetToNull) {
            errors = errors + Util.missingProperty("workingRadius", "workingRadius", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // The non-null assertions hold here because reaching this point means no error was
        // recorded, and every field that is still null has produced an error.
        return WorkerTravelPreferencesRequest(
            car = car!!,
            drivingLicence = drivingLicence!!,
            workingRadius = workingRadius!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerTravelPreferencesRequest?) {
        if (value == null) {
            // A null object is refused instead of being written as JSON null. Callers that need
            // null output must wrap this adapter with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("car")
        booleanAdapter.toJson(writer, value.car)
        writer.name("drivingLicence")
        booleanAdapter.toJson(writer, value.drivingLicence)
        writer.name("workingRadius")
        intAdapter.toJson(writer, value.workingRadius)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("WorkerTravelPreferencesRequest").append(')')
    }
}
