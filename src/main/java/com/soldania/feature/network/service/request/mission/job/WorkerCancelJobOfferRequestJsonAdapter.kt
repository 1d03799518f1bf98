/*
 * Converts WorkerCancelJobOfferRequest to and from a JSON object holding a single jobOfferId
 * string. The string adapter is fetched from Moshi once, at construction. fromJson skips unknown
 * keys and gathers any null or missing jobOfferId problem into a set. It throws that as a
 * JsonDataException only after endObject, so the reader has already moved past the object. toJson
 * rejects a null request and writes the one key.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerCancelJobOfferRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerCancelJobOfferRequest>() {

    /**
     * selectName returns 0 for jobOfferId and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId")

    private val jobOfferIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "jobOfferId"
    )

    override fun fromJson(reader: JsonReader): WorkerCancelJobOfferRequest {
        var jobOfferId: String? = null

        var _errors: Set<String?> = emptySet()
        reader.beginObject()
        var hasError = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = jobOfferIdAdapter.fromJson(reader)
                    if (value != null) {
                        jobOfferId = value
                    } else {
                        _errors = _errors + EventModel.unexpectedNull(
                            "jobOfferId", "jobOfferId", reader
                        ).message
                        // This flag stops the check after the loop from also reporting the key as
                        // missing; with {"jobOfferId":null} only the null message is thrown.
                        hasError = true
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!hasError && jobOfferId == null) {
            _errors = _errors + EventModel.missingProperty(
                "jobOfferId", "jobOfferId", reader
            ).message
        }
        // Messages are joined by newlines, and the !! below is reached only when jobOfferId was
        // set.
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        return WorkerCancelJobOfferRequest(
            jobOfferId = jobOfferId!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkerCancelJobOfferRequest?) {
        if (value_ == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("jobOfferId")
        jobOfferIdAdapter.toJson(writer, value_.jobOfferId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerCancelJobOfferRequest)"
}
