/*
 * Converts WorkerGetJobOfferFilterRequest to and from a JSON object with one boolean key,
 * defaultValues, using a boolean adapter that Moshi supplies when this adapter is built. Reading
 * walks the object's keys and skips every key it does not know. It uses __mask to remember whether
 * defaultValues appeared, so that the request's own constructor default applies when the key is
 * absent. Writing emits the key every time, so a round trip turns an absent key into an explicit
 * one.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException

class WorkerGetJobOfferFilterRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<WorkerGetJobOfferFilterRequest>() {
    /**
     * selectName returns 0 for defaultValues and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("defaultValues")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(), "defaultValues")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WorkerGetJobOfferFilterRequest" + ")"
    }


    override fun fromJson(
        reader: JsonReader,
    ): WorkerGetJobOfferFilterRequest {
        // Stays -1 while the key has not been seen, and only the defaultValues branch changes it.
        var __mask = -1

        reader.beginObject()
        // Problems are collected rather than thrown one by one, so a single exception can list all
        // of them, one message per line.
        var errors: Set<String?> = emptySet()
        var calls_defaultValues = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // defaultValues
                    this@WorkerGetJobOfferFilterRequestJsonAdapter!!.booleanAdapter.fromJson(
                        reader
                    )?.let {
                        calls_defaultValues = it
                    } ?: run {
                        errors += JsonErrors.unexpectedNull(
                            "defaultValues",
                            "defaultValues",
                            reader
                        ).message
                    }
                    // -2 means the property was present, so the default must not be used
                    __mask = -2

                }

                -1 -> {
                    // selectName leaves an unknown name unread, so the name must be consumed
                    // before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // Example: {} leaves __mask at -1 and calls the no-argument constructor, while
        // {"defaultValues": true} sets it to -2 and passes true.
        return if (__mask == -2) {
            WorkerGetJobOfferFilterRequest(calls_defaultValues)
        } else {
            WorkerGetJobOfferFilterRequest()
        }
    }


    override fun toJson(
        writer: JsonWriter,
        value: WorkerGetJobOfferFilterRequest?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("defaultValues")
        this@WorkerGetJobOfferFilterRequestJsonAdapter.booleanAdapter.toJson(
            writer, value.defaultValues)
        writer.endObject()

    }


}
