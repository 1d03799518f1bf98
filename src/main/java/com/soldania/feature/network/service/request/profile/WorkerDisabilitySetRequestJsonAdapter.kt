/*
 * Moshi adapter for WorkerDisabilitySetRequest, whose only member, rate, is required. fromJson
 * reads the whole object and skips unknown names. After closing the object, it throws a
 * JsonDataException if rate was null or never present. toJson writes rate alone.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkerDisabilitySetRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerDisabilitySetRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rate")

    /**
     * Uses the primitive int type, so rate is treated as a required value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "rate")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): WorkerDisabilitySetRequest {
        var rate: Int? = null
        // Needed because rate stays null both for a JSON null and for an absent key.
        var rateWasNull = false

        var exceptions: Set<String> = emptySet()

        @Suppress("NAME_SHADOWING") var localReader = reader

        localReader.beginObject()
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> {
                   val rateValue =
                            intAdapter.fromJson(localReader)

                    // The message is recorded instead of thrown at once, so the rest of the object
                    // is still consumed.
                    if (rateValue == null) {
                        exceptions += Util.unexpectedNull("rate", "rate",
                                localReader)?.message ?: ""
                        rateWasNull = true
                    } else {
                        rate = rateValue
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    // selectName does not consume an unmatched name, hence skipName before this
                    // skipValue.
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()

        // A property that was explicitly null is already reported above.
        if (!rateWasNull && rate == null)
            exceptions += Util.missingProperty("rate", "rate",
                    localReader)?.message ?: ""

        if (exceptions.isNotEmpty())
            // Example: {} gives the missing-property message for rate, while {"rate":null} gives
            // only the unexpected-null message.
            throw JsonDataException(exceptions.joinToString(separator = "\n"))

        // rate is non-null here, since every null path added a message and threw above.
        return WorkerDisabilitySetRequest(rate!!)

    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value: WorkerDisabilitySetRequest?) {
        if (value == null) {
            // Wrap this adapter with nullSafe() to write a null request.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        @Suppress("NAME_SHADOWING") val writer = writer
        writer.beginObject()
        writer.name("rate")
        intAdapter.toJson(writer, value.rate)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("WorkerDisabilitySetRequest").append(')')
    }
}
