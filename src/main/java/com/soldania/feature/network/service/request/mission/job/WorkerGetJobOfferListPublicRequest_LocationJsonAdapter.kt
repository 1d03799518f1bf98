/*
 * Converts WorkerGetJobOfferListPublicRequest.Location to and from a JSON object with two required
 * keys: coordinates, a nested object passed to the Coordinates adapter, and city, a string. Moshi
 * supplies both inner adapters when this adapter is built. fromJson reads the keys in any order,
 * skips unknown ones and records each value or explicit null. After the object closes, it reports
 * absent keys and throws all collected messages at once. toJson writes coordinates and then city.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException

class WorkerGetJobOfferListPublicRequest_LocationJsonAdapter(moshi: Moshi) :
        JsonAdapter<WorkerGetJobOfferListPublicRequest.Location>() {
    /**
     * Indices follow this order: coordinates is 0, city is 1 and any other name is -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of( "coordinates",
        "city")

    /**
     * This is resolved through Moshi, so the coordinates object is read and written by whatever
     * adapter Moshi holds for Coordinates.
     */
    private val coordinatesAdapter: JsonAdapter<WorkerGetJobOfferListPublicRequest.Coordinates> =
            moshi.adapter(WorkerGetJobOfferListPublicRequest.Coordinates::class.java,
                    emptySet(), "coordinates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "city")



    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WorkerGetJobOfferListPublicRequest.Location" + ")"
    }


    override
    fun fromJson(
        reader: JsonReader,
    ): WorkerGetJobOfferListPublicRequest.Location {
        reader.beginObject()
        var errors: Set<String?> = emptySet()
        var calls_coordinates: WorkerGetJobOfferListPublicRequest.Coordinates? = null
        var calls_city: String? = null
        // Set once a null was reported, so the property is not also reported as missing
        var __coordinatesWasNull = false
        var __cityWasNull = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // coordinates
                    this@WorkerGetJobOfferListPublicRequest_LocationJsonAdapter!!.coordinatesAdapter.fromJson(
                        reader)?.let {
                        // Errors inside the nested coordinates, such as a missing longitude, are
                        // thrown at once by that adapter and are never added to this set.
                        calls_coordinates = it
                    } ?: run {
                        errors += JsonErrors.unexpectedNull("coordinates", "coordinates", reader).message
                        __coordinatesWasNull = true
                    }

                }

                1 -> {
                    // city
                    this@WorkerGetJobOfferListPublicRequest_LocationJsonAdapter!!.stringAdapter.fromJson(
                        reader)?.let {
                        // If city appears twice, the later non-null value replaces the earlier
                        // one.
                        calls_city = it
                    } ?: run {
                        errors += JsonErrors.unexpectedNull("city", "city", reader).message
                        __cityWasNull = true
                    }

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"city": null} gives two errors, an unexpected null for city and a missing
        // coordinates key, and both go into one exception.
        if (!__coordinatesWasNull && calls_coordinates == null) {
            errors += JsonErrors.missingProperty("coordinates", "coordinates", reader).message
        }
        if (!__cityWasNull && calls_city == null) {
            errors += JsonErrors.missingProperty("city", "city", reader).message
        }

        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // Neither value can be null here, because each null or absent case added an error, and
        // that error was thrown above.
        return WorkerGetJobOfferListPublicRequest.Location(calls_coordinates!!,
            calls_city!!)
    }


    override
    fun toJson(
        writer: JsonWriter,
        value: WorkerGetJobOfferListPublicRequest.Location?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("coordinates")
        // Because writing is delegated, the nested object uses the Coordinates adapter's key
        // order, latitude then longitude.
        this@WorkerGetJobOfferListPublicRequest_LocationJsonAdapter.coordinatesAdapter.toJson(writer,
            value.coordinates)
        writer.name("city")
        this@WorkerGetJobOfferListPublicRequest_LocationJsonAdapter.stringAdapter.toJson(writer,
            value.city)
        writer.endObject()
    }


}
