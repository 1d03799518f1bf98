/*
 * Converts WorkerApplyJobOfferRequest to and from a JSON object with the keys jobOfferId and
 * jobReferenceConsent. The constructor gets one delegate adapter per field from the given Moshi
 * instance, and every call reuses them. fromJson reads keys in any order and skips unknown ones.
 * It collects problems with jobOfferId in a set and throws them together as one JsonDataException
 * after the object is closed. toJson writes both keys in a fixed order and rejects a null value.
 */
package com.soldania.feature.network.service.request.mission.job

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerApplyJobOfferRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerApplyJobOfferRequest>() {

    /**
     * Index order matters: selectName returns 0 for jobOfferId and 1 for jobReferenceConsent,
     * which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jobOfferId", "jobReferenceConsent")

    private val jobOfferIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "jobOfferId"
    )

    /**
     * Uses the boxed Boolean type so that a JSON null reads as null and does not fail.
     */
    private val jobReferenceConsentAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "jobReferenceConsent"
    )

    override fun fromJson(reader: JsonReader): WorkerApplyJobOfferRequest {
        var jobOfferId: String? = null
        var jobReferenceConsent: Boolean? = null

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
                        // A JSON null for jobOfferId is recorded here and not thrown at once;
                        // hasError then keeps the check after the loop from adding a second,
                        // missing-property message for the same key.
                        _errors = _errors + EventModel.unexpectedNull(
                            "jobOfferId", "jobOfferId", reader
                        ).message
                        hasError = true
                    }
                }

                1 -> jobReferenceConsent = jobReferenceConsentAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"jobReferenceConsent":true} never sets jobOfferId, so this adds the
        // missing-property message and the throw below fires.
        if (!hasError && jobOfferId == null) {
            _errors = _errors + EventModel.missingProperty(
                "jobOfferId", "jobOfferId", reader
            ).message
        }
        if (_errors.isNotEmpty()) {
            throw JsonDataException(_errors.joinToString("\n"))
        }
        return WorkerApplyJobOfferRequest(
            jobOfferId = jobOfferId!!,
            jobReferenceConsent = jobReferenceConsent
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkerApplyJobOfferRequest?) {
        if (value_ == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("jobOfferId")
        jobOfferIdAdapter.toJson(writer, value_.jobOfferId)
        writer.name("jobReferenceConsent")
        jobReferenceConsentAdapter.toJson(writer, value_.jobReferenceConsent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerApplyJobOfferRequest)"
}
