/*
 * Reads and writes WorkerAddressSetRequest.Location as a JSON object with two required numbers,
 * latitude and longitude, which share one Double adapter. fromJson walks the object once. For each
 * member it keeps the value or notes an explicit null. After the object closes, it adds a
 * missing-property message for any member never seen, then throws one JsonDataException listing
 * every problem before the constructor is reached. toJson writes both members in a fixed order and
 * refuses a null Location.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerAddressSetRequest_LocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerAddressSetRequest.Location>() {
    /**
     * Option indexes follow this order, 0 for latitude and 1 for longitude, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(), "latitude")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): WorkerAddressSetRequest.Location {
        var latitude: Double? = null
        // Tells "present but null" apart from "absent", since latitude itself stays null in both
        // cases.
        var latitudeWasNull = false

        var longitude: Double? = null
        var longitudeWasNull = false

        // Problems collect here instead of throwing at the first one; as a Set, two identical
        // messages appear once.
        var exceptions: Set<String> = emptySet()

        @Suppress("NAME_SHADOWING") var localReader = reader

        localReader.beginObject()
        while (localReader.hasNext()) {
            // A repeated key runs its branch again and overwrites the earlier value, but a message
            // already recorded stays.
            when (localReader.selectName(options)) {
                0 -> {
                    val latitudeValue =
                            doubleAdapter.fromJson(localReader)

                    if (latitudeValue == null) {
                        exceptions += Util.unexpectedNull("latitude", "latitude",
                                localReader)?.message ?: ""
                        latitudeWasNull = true
                    } else {
                        latitude = latitudeValue
                    }
                }
                1 -> {
                    val longitudeValue =
                            doubleAdapter.fromJson(localReader)

                    if (longitudeValue == null) {
                        exceptions += Util.unexpectedNull("longitude", "longitude",
                                localReader)?.message ?: ""
                        longitudeWasNull = true
                    } else {
                        longitude = longitudeValue
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    // The name is skipped first because selectName returns -1 without consuming an
                    // unmatched name; its value follows.
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()

        // A property that was explicitly null is already reported above.
        if (!latitudeWasNull && latitude == null)
            exceptions += Util.missingProperty("latitude", "latitude",
                    localReader)?.message ?: ""
        if (!longitudeWasNull && longitude == null)
            exceptions += Util.missingProperty("longitude", "longitude",
                    localReader)?.message ?: ""

        if (exceptions.isNotEmpty())
            // Example: {"latitude": 1.5} ends with one line here, the missing-property message for
            // longitude.
            throw JsonDataException(exceptions.joinToString(separator = "\n"))

        // Both values are non-null here, because every null path added a message and threw above.
        return WorkerAddressSetRequest.Location(latitude!!, longitude!!)

    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: WorkerAddressSetRequest.Location?) {
        // Callers that may hold a null Location must wrap this adapter with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        @Suppress("NAME_SHADOWING") val writer = writer
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)

        writer.endObject()
    }

    /**
     * The number only presizes the builder; the text is fixed.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("WorkerAddressSetRequest.Location").append(')')
    }
}
