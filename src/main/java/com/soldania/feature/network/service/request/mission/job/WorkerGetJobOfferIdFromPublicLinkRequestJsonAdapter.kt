/*
 * Reads and writes WorkerGetJobOfferIdFromPublicLinkRequest as a JSON object with one required
 * string key, jobOfferPublicLink, and hands the string itself to an adapter that Moshi supplies at
 * construction. fromJson scans the keys and skips unknown ones. It treats a null value and a
 * missing key as separate kinds of error and throws them together as one JsonDataException. toJson
 * writes the key for every non-null value.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.KotlinNullPointerException

class WorkerGetJobOfferIdFromPublicLinkRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<WorkerGetJobOfferIdFromPublicLinkRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jobOfferPublicLink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "jobOfferPublicLink")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WorkerGetJobOfferIdFromPublicLinkRequest" + ")"
    }


    override fun fromJson(
        reader: JsonReader,
    ): WorkerGetJobOfferIdFromPublicLinkRequest {
        reader.beginObject()
        // This is a Set, so identical messages are kept only once.
        var errors: Set<String?> = emptySet()
        var calls_jobOfferPublicLink: String? = null
        // Set once a null was reported, so the property is not also reported as missing
        var __jobOfferPublicLinkWasNull = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // jobOfferPublicLink
                    this@WorkerGetJobOfferIdFromPublicLinkRequestJsonAdapter!!.stringAdapter.fromJson(
                        reader)?.let {
                        // A repeated key overwrites the earlier value, but a null among the
                        // repeats still leaves an error, and that error makes the read fail.
                        calls_jobOfferPublicLink = it
                    } ?: run {
                        errors += JsonErrors.unexpectedNull(
                            "jobOfferPublicLink",
                            "jobOfferPublicLink",
                            reader
                        ).message
                        __jobOfferPublicLinkWasNull = true
                    }

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only an absent key reaches this check, because a null value already set the flag and
        // added its own error, so it is not reported twice. Example: {} gives one missing-property
        // error, and {"jobOfferPublicLink": null} gives one unexpected-null error.
        if (!__jobOfferPublicLinkWasNull && calls_jobOfferPublicLink == null) {
            errors += JsonErrors.missingProperty(
                "jobOfferPublicLink",
                "jobOfferPublicLink",
                reader
            ).message
        }

        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString(separator = "\n"))
        }

        // The value cannot be null here, because a null or absent value put an error in the set,
        // and that error was thrown above.
        return WorkerGetJobOfferIdFromPublicLinkRequest(calls_jobOfferPublicLink!!)
    }


    override fun toJson(
        writer: JsonWriter,
        value: WorkerGetJobOfferIdFromPublicLinkRequest?) {
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("jobOfferPublicLink")
        this@WorkerGetJobOfferIdFromPublicLinkRequestJsonAdapter.stringAdapter.toJson(
            writer, value.jobOfferPublicLink)
        writer.endObject()

    }


}
