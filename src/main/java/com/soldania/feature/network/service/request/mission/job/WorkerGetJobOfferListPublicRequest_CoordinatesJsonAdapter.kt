/*
 * Reads and writes WorkerGetJobOfferListPublicRequest.Coordinates as a JSON object with two
 * required number keys, latitude and longitude, both handled by one double adapter from Moshi.
 * fromJson matches each key by its index and keeps, for each key, its value and whether it was an
 * explicit null. After the object closes, it turns each absent key into a missing-property error
 * and throws all collected errors at once. toJson writes latitude first, then longitude.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException

class WorkerGetJobOfferListPublicRequest_CoordinatesJsonAdapter(moshi: Moshi) :
        JsonAdapter<WorkerGetJobOfferListPublicRequest.Coordinates>() {
    /**
     * The order of these names sets the indices that selectName returns: 0 for latitude, 1 for
     * longitude and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of( "latitude", "longitude")

    /**
     * One adapter serves both properties because they have the same type.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
            Double::class.javaPrimitiveType!!, emptySet(), "latitude")



    override fun toString(): String {
        return "GeneratedJsonAdapter(" +
                "WorkerGetJobOfferListPublicRequest.Coordinates" +
                ")"
    }


    override
    fun fromJson(
        reader: JsonReader,
    ): WorkerGetJobOfferListPublicRequest.Coordinates {
        reader.beginObject()
        var errors: Set<String?> = emptySet()
        // These are nullable so that "not yet seen" can be told apart from every real coordinate,
        // including 0.0.
        var calls_latitude: Double? = null
        var calls_longitude: Double? = null
        // Set once a null was reported, so the property is not also reported as missing
        var __latitudeWasNull = false
        var __longitudeWasNull = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // latitude
                    this@WorkerGetJobOfferListPublicRequest_CoordinatesJsonAdapter!!.doubleAdapter.fromJson(
                        reader)?.let {
                        calls_latitude = it
                    } ?: run {
                        errors += JsonErrors.unexpectedNull("latitude", "latitude", reader).message
                        __latitudeWasNull = true
                    }

                }

                1 -> {
                    // longitude
                    this@WorkerGetJobOfferListPublicRequest_CoordinatesJsonAdapter!!.doubleAdapter.fromJson(
                        reader)?.let {
                        calls_longitude = it
                    } ?: run {
                        errors += JsonErrors.unexpectedNull("longitude", "longitude", reader).message
                        __longitudeWasNull = true
                    }

                }

                -1 -> {
                    reader.skipName()
                    // The value of an unknown key is skipped whole, even when it is a nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Each key is checked on its own, so {"latitude": 1.5} gives one error, for longitude
        // only, and {} gives two errors joined by a newline.
        if (!__latitudeWasNull && calls_latitude == null) {
            errors += JsonErrors.missingProperty("latitude", "latitude", reader).message
        }
        if (!__longitudeWasNull && calls_longitude == null) {
            errors += JsonErrors.missingProperty("longitude", "longitude", reader).message
        }

        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // Both values are non-null here, because any null or absent coordinate added an error, and
        // that error was thrown above.
        return WorkerGetJobOfferListPublicRequest.Coordinates(calls_latitude!!,
            calls_longitude!!)
    }


    override
    fun toJson(
        writer: JsonWriter,
        value: WorkerGetJobOfferListPublicRequest.Coordinates?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // The output key order is fixed, latitude before longitude, whatever order the input used.
        writer.name("latitude")
        this@WorkerGetJobOfferListPublicRequest_CoordinatesJsonAdapter.doubleAdapter.toJson(writer,
            value.latitude)
        writer.name("longitude")
        this@WorkerGetJobOfferListPublicRequest_CoordinatesJsonAdapter.doubleAdapter.toJson(writer,
            value.longitude)
        writer.endObject()
    }


}
