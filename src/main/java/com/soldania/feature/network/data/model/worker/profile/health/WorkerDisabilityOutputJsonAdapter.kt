/*
 * Converts JSON objects to and from WorkerDisabilityOutput through Moshi, handing each value to a
 * per-type adapter. fromJson matches keys in any order against the options list and collects every
 * null or missing required-field message in one set, throwing a single JsonDataException only
 * after the whole object has been read. It then picks the constructor call by whether "document"
 * appeared, and copies __type, objectId and className onto the built object afterwards. toJson
 * writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.profile.health

import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class WorkerDisabilityOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerDisabilityOutput>() {

    /**
     * The index of each name here is the branch number in fromJson's when, so reordering or
     * inserting names must be matched there.
     */
    private val options = JsonReader.Options.of("rate", "document", "__type", "objectId", "className")

    private val rateAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "rate")

    private val nullableDocumentOutputAdapter = moshi.adapter<DocumentOutput>(DocumentOutput::class.java, emptySet(), "document")

    /**
     * Shared by the __type, objectId and className keys, which are all read and written as
     * strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): WorkerDisabilityOutput {
        var rate: Int? = null
        var document: DocumentOutput? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        val errorMsgs: MutableSet<String?> = mutableSetOf()
        // -3 marks that "document" was read; otherwise its default value is used
        var mask = -1

        reader.beginObject()

        // Set when "rate" is present but null, so the missing-property check below skips it and
        // only one message is reported for that key.
        var hasRate = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rate = rateAdapter.fromJson(reader)
                    // An explicit JSON null for rate is recorded as an error rather than thrown at
                    // once, so the other keys are still read.
                    if (rate == null) {
                        errorMsgs.add(unexpectedNull("rate", "rate", reader).message)
                        hasRate = true
                    }
                }
                1 -> {
                    document = nullableDocumentOutputAdapter.fromJson(reader)
                    mask = -3
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errorMsgs += unexpectedNull("__type", "__type", reader).message
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errorMsgs += unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                4 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errorMsgs += unexpectedNull("className", "className", reader).message
                    }
                }
                -1 -> {
                    // Keys outside options are dropped: the name and then its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached when "rate" never appeared: hasRate is false and rate is still null, so the
        // message is "missing" rather than "unexpected null".
        if (!hasRate && rate == null) {
            errorMsgs += missingProperty("rate", "rate", reader).message
        }

        if (errorMsgs.isNotEmpty()) {
            // All messages go into one exception, one per line. The set keeps a message only once
            // even if a key repeats with null.
            throw JsonDataException(errorMsgs.joinToString("\n"))
        }

        // Example: {"rate":3} leaves mask at -1 and takes the one-argument call, while
        // {"rate":3,"document":null} sets mask to -3 and passes null explicitly. rate!! cannot
        // fail here because a null rate already threw above.
        val result = if (mask == -3) {
            WorkerDisabilityOutput(
                rate = rate!!,
                document = document,
            )
        } else {
            WorkerDisabilityOutput(rate = rate!!)
        }
        // These three are only assigned when a non-null value was read, so absent keys leave the
        // object's own values in place.
        return result.apply {
            if (type != null) this.type = type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerDisabilityOutput?) {
        // Only non-null values are accepted; callers that may hold null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rate")
        rateAdapter.toJson(writer, value.rate)
        // "document" is always written, with a null document going to the nested adapter as is.
        writer.name("document")
        nullableDocumentOutputAdapter.toJson(writer, value.document)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerDisabilityOutput)"
}
