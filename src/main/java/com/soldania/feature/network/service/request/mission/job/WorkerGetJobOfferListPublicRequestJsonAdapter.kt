/*
 * Converts WorkerGetJobOfferListPublicRequest to and from a JSON object with one required key,
 * location, and hands the nested object to the Location adapter that Moshi resolves at
 * construction. fromJson reads that value and ignores other keys. It tells a null location apart
 * from an absent one, collects both kinds of error and raises them together. toJson writes the
 * location key around the nested adapter's output.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException

class WorkerGetJobOfferListPublicRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<WorkerGetJobOfferListPublicRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")

    /**
     * The nested object is not parsed here; its coordinates and city are handled by whatever
     * adapter Moshi holds for Location.
     */
    private val locationAdapter: JsonAdapter<WorkerGetJobOfferListPublicRequest.Location> =
            moshi.adapter(WorkerGetJobOfferListPublicRequest.Location::class.java,
                    emptySet(), "location")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WorkerGetJobOfferListPublicRequest" + ")"
    }


    override fun fromJson(
        reader: JsonReader,
    ): WorkerGetJobOfferListPublicRequest {
        reader.beginObject()
        var errors: Set<String?> = emptySet()
        var calls_location: WorkerGetJobOfferListPublicRequest.Location? = null
        // Set once a null was reported, so the property is not also reported as missing
        var __locationWasNull = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // location
                    this@WorkerGetJobOfferListPublicRequestJsonAdapter!!.locationAdapter.fromJson(
                        reader)?.let {
                        calls_location = it
                    } ?: run {
                        // An error inside the nested object is thrown by the Location adapter
                        // itself and is never added to this set.
                        errors += JsonErrors.unexpectedNull("location", "location", reader).message
                        __locationWasNull = true
                    }

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"other": 1} skips the unknown key and leaves location null with its flag still
        // false, so a missing-property error is added.
        if (!__locationWasNull && calls_location == null) {
            errors += JsonErrors.missingProperty("location", "location", reader).message
        }

        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // The location cannot be null here, because every path that leaves it null added an error,
        // and that error was thrown above.
        return WorkerGetJobOfferListPublicRequest(calls_location!!)
    }


    override fun toJson(
        writer: JsonWriter,
        value: WorkerGetJobOfferListPublicRequest?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("location")
        this@WorkerGetJobOfferListPublicRequestJsonAdapter.locationAdapter.toJson(writer,
            value.location)
        writer.endObject()

    }


}
