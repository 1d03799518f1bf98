/*
 * Reads and writes WorkerHelpCenterCallRequestSlotGetRequest as a JSON object with one required
 * contentPageId string. fromJson scans every key and skips unknown ones. It then throws a
 * JsonDataException if the value was null or never present. toJson writes just that one key.
 */
package com.soldania.feature.network.service.request.helpcenter.call

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerHelpCenterCallRequestSlotGetRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerHelpCenterCallRequestSlotGetRequest>() {
    /**
     * The only key matched; any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentPageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentPageId")

    /**
     * Example: {"contentPageId":null} adds one unexpected-null message and sets the flag, so the
     * missing check below stays silent and exactly one message is thrown; {} adds only the
     * missing-property message.
     */
    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRequestSlotGetRequest {
        var errors: Set<String?> = emptySet()
        var contentPageId: String? = null
        // Set when the value came as an explicit null, so it is not reported as missing too
        var contentPageIdNull = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate key replaces an earlier value, but an error already
                    // recorded for an earlier null is kept.
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("contentPageId", "contentPageId",
                            reader).message
                        contentPageIdNull = true
                    } else {
                        contentPageId = value
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (contentPageId == null && !contentPageIdNull) {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            errors = errors + Util.missingProperty("contentPageId", "contentPageId", reader).message
        }
        if (errors.size != 0) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // The cast holds, because every path that leaves contentPageId null has thrown above.
        return WorkerHelpCenterCallRequestSlotGetRequest(
            contentPageId = contentPageId as String
        )
    }

    /**
     * Rejects a null object; otherwise writes one key and its string.
     */
    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterCallRequestSlotGetRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentPageId")
        stringAdapter.toJson(writer, value.contentPageId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterCallRequestSlotGetRequest)"
}
