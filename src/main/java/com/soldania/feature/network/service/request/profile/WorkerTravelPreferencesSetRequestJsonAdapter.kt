/*
 * Moshi adapter for WorkerTravelPreferencesSetRequest with three required members: car and
 * drivingLicence as booleans, and workingRadius as an int. fromJson reads each member through a
 * primitive adapter, tracks an explicit null apart from an absent key, and skips unknown names.
 * Once the object is closed, every null or missing member becomes a message, and any message makes
 * it throw one JsonDataException before the request is built. toJson writes the three members in a
 * fixed order.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerTravelPreferencesSetRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerTravelPreferencesSetRequest>() {
    /**
     * Indexes 0, 1 and 2 map to car, drivingLicence and workingRadius in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("car", "drivingLicence",
            "workingRadius")

    /**
     * One boolean adapter serves both car and drivingLicence.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "car")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "workingRadius")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): WorkerTravelPreferencesSetRequest {
        // Nullable holders let "not yet seen" be told apart from a real false or 0.
        var car: Boolean? = null
        var drivingLicence: Boolean? = null
        var workingRadius: Int? = null
        // Each flag is set only when its member's value came back null, and the checks after the
        // loop read them.
        var carWasNull = false
        var drivingLicenceWasNull = false
        var workingRadiusWasNull = false

        // Collects every problem so that one exception can name them all; identical messages
        // collapse in the Set.
        var exceptions: Set<String> = emptySet()

        @Suppress("NAME_SHADOWING") var localReader = reader

        localReader.beginObject()
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> {
                    val carValue =
                            booleanAdapter.fromJson(localReader)

                    // Recording instead of throwing lets the loop finish reading the object.
                    if (carValue == null) {
                        exceptions += Util.unexpectedNull("car", "car",
                                localReader)?.message ?: ""
                        carWasNull = true
                    } else {
                        car = carValue
                    }
                }
                1 -> {
                    val drivingLicenceValue =
                            booleanAdapter.fromJson(localReader)

                    if (drivingLicenceValue == null) {
                        exceptions += Util.unexpectedNull("drivingLicence", "drivingLicence",
                                localReader)?.message ?: ""
                        drivingLicenceWasNull = true
                    } else {
                        drivingLicence = drivingLicenceValue
                    }
                }
                2 -> {
                    val workingRadiusValue =
                            intAdapter.fromJson(localReader)

                    if (workingRadiusValue == null) {
                        exceptions += Util.unexpectedNull("workingRadius", "workingRadius",
                                localReader)?.message ?: ""
                        workingRadiusWasNull = true
                    } else {
                        workingRadius = workingRadiusValue
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    // An unmatched name is not consumed by selectName, so the name was skipped
                    // before this value.
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()

        // A property that was explicitly null is already reported above.
        if (!carWasNull && car == null)
            exceptions += Util.missingProperty("car", "car",
                    localReader)?.message ?: ""
        if (!drivingLicenceWasNull && drivingLicence == null)
            exceptions += Util.missingProperty("drivingLicence", "drivingLicence",
                    localReader)?.message ?: ""
        if (!workingRadiusWasNull && workingRadius == null)
            exceptions += Util.missingProperty("workingRadius", "workingRadius",
                    localReader)?.message ?: ""

        if (exceptions.isNotEmpty())
            // Example: {"car":true,"workingRadius":null} throws with two lines, unexpected null
            // for workingRadius and then missing drivingLicence.
            throw JsonDataException(exceptions.joinToString(separator = "\n"))

        // Each !! holds, because a null here would have produced a message and the throw above.
        return WorkerTravelPreferencesSetRequest(car!!, drivingLicence!!, workingRadius!!)

    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: WorkerTravelPreferencesSetRequest?) {
        if (value == null) {
            // Null requests must go through an adapter wrapped with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        @Suppress("NAME_SHADOWING") val writer = writer
        writer.beginObject()
        writer.name("car")
        booleanAdapter.toJson(writer, value.car)

        writer.name("drivingLicence")
        booleanAdapter.toJson(writer, value.drivingLicence)

        writer.name("workingRadius")
        intAdapter.toJson(writer, value.workingRadius)

        writer.endObject()
    }

    /**
     * The number only presizes the builder for the fixed text.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("WorkerTravelPreferencesSetRequest")
            .append(')')
    }
}
