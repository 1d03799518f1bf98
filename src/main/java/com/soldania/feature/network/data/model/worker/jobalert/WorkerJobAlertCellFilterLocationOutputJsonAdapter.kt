/*
 * Converts WorkerJobAlertCellFilterLocationOutput to and from a JSON object with Moshi. It hands
 * coordinates to the adapter Moshi supplies for IziCoreNetworkGeoPoint and the other two fields to
 * Int and String adapters. fromJson accepts keys in any order, skips unknown ones and gathers all
 * problems before deciding anything. All three fields are required, so the object is created only
 * when each one arrived with a non-null value. toJson writes coordinates, radius and city in that
 * order.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WorkerJobAlertCellFilterLocationOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerJobAlertCellFilterLocationOutput>() {
    /**
     * Positions 0, 1 and 2 are the branch numbers in the when of fromJson, so this list and those
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "radius", "city")

    private val iziCoreNetworkGeoPointAdapter: JsonAdapter<IziCoreNetworkGeoPoint> =
        moshi.adapter(IziCoreNetworkGeoPoint::class.java, emptySet(), "coordinates")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "radius")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "city")

    override fun fromJson(reader: JsonReader): WorkerJobAlertCellFilterLocationOutput {
        // Errors are gathered rather than thrown at once: an object that has no city and a null
        // radius produces one exception whose message has two lines, one per field.
        var errors: Set<String?> = setOf()
        var coordinates: IziCoreNetworkGeoPoint? = null
        var radius: Int? = null
        var city: String? = null
        var coordinatesSet: Boolean = false
        var radiusSet: Boolean = false
        var citySet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val fromJson = iziCoreNetworkGeoPointAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("coordinates", "coordinates",
                            reader).message
                        // Each *Set flag means only that the key arrived as an explicit null; it
                        // stops the same key from also being reported as missing, so the field
                        // gives one message rather than two.
                        coordinatesSet = true
                    } else {
                        coordinates = fromJson
                    }
                }
                1 -> {
                    // radius is held as Int? so that null can mean "not seen yet"; a JSON 5 is
                    // stored as 5, while a value intAdapter cannot read as an int makes it throw
                    // at once instead of adding to errors.
                    val fromJson = intAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("radius", "radius", reader).message
                        radiusSet = true
                    } else {
                        radius = fromJson
                    }
                }
                2 -> {
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        errors = errors + unexpectedNull("city", "city", reader).message
                        citySet = true
                    } else {
                        city = fromJson
                    }
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!coordinatesSet && coordinates == null) {
            errors = errors + missingProperty("coordinates", "coordinates", reader).message
        }
        if (!radiusSet && radius == null) {
            errors = errors + missingProperty("radius", "radius", reader).message
        }
        if (!citySet && city == null) {
            errors = errors + missingProperty("city", "city", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }
        // Each !! is reached only when errors is empty, which means all three values were read and
        // are non-null.
        val result = WorkerJobAlertCellFilterLocationOutput(
            coordinates = coordinates!!,
            radius = radius!!,
            city = city!!
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: WorkerJobAlertCellFilterLocationOutput?) {
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        iziCoreNetworkGeoPointAdapter.toJson(writer, value_.coordinates)
        writer.name("radius")
        intAdapter.toJson(writer, value_.radius)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
            append("GeneratedJsonAdapter(").append("WorkerJobAlertCellFilterLocationOutput").append(')')
        }
}
