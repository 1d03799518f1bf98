/*
 * Reads and writes the JSON form of JobOfferListApplicationPageOutput with Moshi. fromJson walks
 * the object key by key, matching names against options and gathering every problem into one error
 * set. It then either throws a single JsonDataException or builds the result from the three
 * required pages, setting the three optional string fields afterwards. toJson writes the same six
 * keys in a fixed order. appliedAdapter serves all three page fields and stringAdapter all three
 * string fields, so each is looked up once per adapter instance.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class JobOfferListApplicationPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferListApplicationPageOutput>() {

    /**
     * selectName returns the index of the matched key in this list, 0 for applied up to 5 for
     * className, and the when branches in fromJson depend on those numbers; an unknown key gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "applied",
        "closed",
        "toBeCompleted",
        "__type",
        "objectId",
        "className"
    )

    private val appliedAdapter: JsonAdapter<JobOfferListPageOutput> = moshi.adapter(
        JobOfferListPageOutput::class.java,
        emptySet(),
        "applied"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "__type"
    )

    override fun toString() = "GeneratedJsonAdapter(JobOfferListApplicationPageOutput)"

    override fun fromJson(reader: JsonReader): JobOfferListApplicationPageOutput {
        // Each problem adds one message. Because this is a Set, an identical message is kept only
        // once, and all messages are reported together at the end rather than failing on the
        // first.
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        // The has* flags mark a field read as null, so it is not reported as missing too
        var _applied: JobOfferListPageOutput? = null
        var hasApplied = false
        var _closed: JobOfferListPageOutput? = null
        var hasClosedLocal = false
        var _toBeCompleted: JobOfferListPageOutput? = null
        var hasToBeCompleted = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, however deeply nested, so
                    // extra fields in the JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val parsedApplied = appliedAdapter.fromJson(reader)
                    if (parsedApplied == null) {
                        errors = errors +
                            EventModel.unexpectedNull("applied", "applied", reader).message
                        hasApplied = true
                    } else {
                        _applied = parsedApplied
                    }
                }
                1 -> {
                    val parsedClosed = appliedAdapter.fromJson(reader)
                    if (parsedClosed == null) {
                        errors = errors +
                            EventModel.unexpectedNull("closed", "closed", reader).message
                        hasClosedLocal = true
                    } else {
                        _closed = parsedClosed
                    }
                }
                2 -> {
                    val parsedToBeCompleted = appliedAdapter.fromJson(reader)
                    if (parsedToBeCompleted == null) {
                        errors = errors +
                            EventModel.unexpectedNull("toBeCompleted", "toBeCompleted", reader).message
                        hasToBeCompleted = true
                    } else {
                        _toBeCompleted = parsedToBeCompleted
                    }
                }
                3 -> {
                    // These three keys are optional, so an absent key adds no error, but an
                    // explicit null does.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors = errors +
                            EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }
                4 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors +
                            EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                5 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors = errors +
                            EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Once the object is closed, a page that is null with its flag unset never appeared at
        // all. Example: {"applied":{...},"closed":null} gives an unexpected-null message for
        // closed and a missing-property message for toBeCompleted, and the exception text holds
        // both lines.
        if (!hasApplied && _applied == null) {
            errors = errors +
                EventModel.missingProperty("applied", "applied", reader).message
        }
        if (!hasClosedLocal && _closed == null) {
            errors = errors +
                EventModel.missingProperty("closed", "closed", reader).message
        }
        if (!hasToBeCompleted && _toBeCompleted == null) {
            errors = errors +
                EventModel.missingProperty("toBeCompleted", "toBeCompleted", reader).message
        }
        // By this point every null or missing page has added a message, so passing this check
        // means all three pages are non-null and the !! below cannot throw.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        val result = JobOfferListApplicationPageOutput(
            applied = _applied!!,
            closed = _closed!!,
            toBeCompleted = _toBeCompleted!!
        )

        // The constructor call takes only the pages, so these keys are assigned afterwards. They
        // are set only when present, which leaves the constructed values in place otherwise.
        if (type != null) {
            result.__type = type
        }
        if (objectId != null) {
            result.objectId = objectId
        }
        if (className != null) {
            result.className = className
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: JobOfferListApplicationPageOutput?) {
        // Only non-null values are written here; a caller that needs null must wrap this adapter
        // with nullSafe, as the message says.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order options lists them.
        writer.beginObject()
        writer.name("applied")
        this.appliedAdapter.toJson(writer, value.applied)
        writer.name("closed")
        this.appliedAdapter.toJson(writer, value.closed)
        writer.name("toBeCompleted")
        this.appliedAdapter.toJson(writer, value.toBeCompleted)
        writer.name("__type")
        this.stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
