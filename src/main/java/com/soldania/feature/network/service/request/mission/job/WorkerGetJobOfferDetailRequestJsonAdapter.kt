/*
 * Serializes WorkerGetJobOfferDetailRequest to a JSON object with one jobOfferId string and parses
 * it back. Construction fetches the string adapter from the given Moshi instance once. Parsing
 * walks every name in the object, lets a repeated jobOfferId overwrite the earlier one and ignores
 * unknown keys. After endObject it throws a JsonDataException if the id was null or absent;
 * otherwise it builds the request. Writing fails with KotlinNullPointerException for a null
 * request.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerGetJobOfferDetailRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerGetJobOfferDetailRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId")

    private val jobOfferIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "jobOfferId"
    )

    override fun fromJson(reader: JsonReader): WorkerGetJobOfferDetailRequest {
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
        // hasError being true means the key was present but null and was already reported above,
        // so only a key that never appeared adds a message here.
        if (!hasError && jobOfferId == null) {
            _errors = _errors + EventModel.missingProperty(
                "jobOfferId", "jobOfferId", reader
            ).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        // jobOfferId!! cannot fail here, because every path that leaves it null has added a
        // message and thrown above.
        return WorkerGetJobOfferDetailRequest(
            jobOfferId = jobOfferId!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkerGetJobOfferDetailRequest?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(WorkerGetJobOfferDetailRequest)"
}
