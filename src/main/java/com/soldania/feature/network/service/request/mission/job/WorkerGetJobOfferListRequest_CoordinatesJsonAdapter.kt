/*
 * Reads and writes WorkerGetJobOfferListRequest.Coordinates as a JSON object with required
 * latitude and longitude numbers. fromJson records each problem it finds, whether an explicit null
 * or an absent key, as a message in a set. Only after the whole object has been read does it throw
 * a single JsonDataException that lists all of them, one per line. toJson writes latitude first,
 * then longitude.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerGetJobOfferListRequest_CoordinatesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<WorkerGetJobOfferListRequest.Coordinates>() {
    /**
     * Index 0 is latitude and 1 is longitude, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): WorkerGetJobOfferListRequest.Coordinates {
        var latitude: Double? = null
        var longitude: Double? = null
        var missingProperty: Set<String?> = emptySet()
        reader.beginObject()
        // Set once an explicit null was reported, so the value is not also reported as missing.
        var latitudeSet = false
        var longitudeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    if (latitude == null) {
                        // EventModel.unexpectedNull only builds an exception here; just its
                        // message is kept, so reading can go on and later problems are reported
                        // too.
                        missingProperty += EventModel.unexpectedNull("latitude", "latitude", reader).message
                        latitudeSet = true
                    }
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        missingProperty += EventModel.unexpectedNull("longitude", "longitude", reader).message
                        longitudeSet = true
                    }
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves both its local null and its flag false, which adds a
        // missing-property message. For example, {"latitude": null} gives two lines: an
        // unexpected-null message for latitude and a missing-property message for longitude.
        if (!latitudeSet && latitude == null) {
            missingProperty += EventModel.missingProperty("latitude", "latitude", reader).message
        }
        if (!longitudeSet && longitude == null) {
            missingProperty += EventModel.missingProperty("longitude", "longitude", reader).message
        }
        if (missingProperty.size != 0) {
            throw JsonDataException(missingProperty.joinToString("\n"))
        }

        // The !! operators cannot fail here, because reaching this line means both values were
        // read as non-null.
        return WorkerGetJobOfferListRequest.Coordinates(
                latitude!!,
                longitude!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerGetJobOfferListRequest.Coordinates?) {
        // Null is rejected, as in the request adapter; nullSafe() is needed to write a null value.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerGetJobOfferListRequest.Coordinates)"
}
