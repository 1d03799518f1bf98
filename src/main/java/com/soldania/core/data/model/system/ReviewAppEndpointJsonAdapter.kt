/*
 * Converts ReviewAppEndpoint to and from a JSON object keyed id, endpoint and country, handling
 * each value with one shared String adapter. fromJson records every null or absent field as a
 * message instead of stopping at the first one, then throws a single JsonDataException listing
 * them all. toJson writes the three fields in a fixed order.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewAppEndpointJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewAppEndpoint>() {
    /**
     * selectName returns an index into this list, so the order here fixes which field the 0, 1 and
     * 2 branches below handle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "endpoint",
        "country"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "id")

    override fun fromJson(reader: JsonReader): ReviewAppEndpoint {
        var id: String? = null
        var endpoint: String? = null
        var country: String? = null
        var idSet = false
        var endpointSet = false
        var countrySet = false
        // Messages are kept in a set, so identical messages appear once; they are joined with
        // newlines when thrown.
        var exception: Set<String?> = emptySet()
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and selectName leaves that name unconsumed, so skipName
            // must run before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        exception += Util.unexpectedNull("id", "id", reader).message
                        // Marking the field as seen stops the missing-property check after the
                        // loop from adding a second message for an explicit null.
                        idSet = true
                    }
                }
                1 -> {
                    endpoint = stringAdapter.fromJson(reader)
                    if (endpoint == null) {
                        exception += Util.unexpectedNull("endpoint", "endpoint", reader).message
                        endpointSet = true
                    }
                }
                2 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        exception += Util.unexpectedNull("country", "country", reader).message
                        countrySet = true
                    }
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","endpoint":null} produces an unexpected-null message for endpoint and
        // a missing-property message for the absent country, and both are thrown together.
        if (!idSet && id == null) {
            exception += Util.missingProperty("id", "id", reader).message
        }
        if (!endpointSet && endpoint == null) {
            exception += Util.missingProperty("endpoint", "endpoint", reader).message
        }
        if (!countrySet && country == null) {
            exception += Util.missingProperty("country", "country", reader).message
        }
        if (exception.isNotEmpty()) {
            throw JsonDataException(exception.joinToString("\n"))
        }
        // Reaching here means no message was recorded, so all three locals are non-null and the !!
        // operators hold.
        return ReviewAppEndpoint(
            id = id!!,
            endpoint = endpoint!!,
            country = country!!
            )
    }

    override fun toJson(writer: JsonWriter, value: ReviewAppEndpoint?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // handles that case.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReviewAppEndpoint)"
}
