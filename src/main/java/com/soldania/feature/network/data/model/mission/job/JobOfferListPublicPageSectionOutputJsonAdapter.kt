/*
 * Converts JSON objects to and from JobOfferListPublicPageSectionOutput with Moshi. fromJson
 * matches each key by its index in options and gathers null and missing-key problems in one set,
 * then throws them together or builds the object. After construction it copies the __type,
 * objectId and className keys onto the inherited properties. toJson writes the same five keys in a
 * fixed order, and the list goes through Moshi's adapter for List<JobOfferOutput>.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class JobOfferListPublicPageSectionOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobOfferListPublicPageSectionOutput>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering the names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle",
        "sectionContent", "__type",
        "objectId",
        "className")

    /**
     * sectionTitle is nullable, so a JSON null for it is accepted without any error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sectionTitle")

    private val sectionContentAdapter: JsonAdapter<List<JobOfferOutput>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, JobOfferOutput::class.java), emptySet(), "sectionContent")

    /**
     * The three metadata keys share this adapter; their nulls are turned into errors in fromJson,
     * not here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "__type")

    override fun fromJson(reader: JsonReader): JobOfferListPublicPageSectionOutput {
        // Errors are collected rather than thrown at once, so a single exception lists every bad
        // key; being a set, an identical message is kept once.
        var errors: Set<String?> = emptySet()

        var sectionTitle: String? = null
        var sectionContent: List<JobOfferOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Set only when sectionContent was present but null, so the check after the loop does not
        // add a second, missing-key message for the same key.
        var seenSectionContent = false

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped.
            when (reader.selectName(options)) {
                0 -> sectionTitle = stringAdapter.fromJson(reader)
                1 -> {
                    sectionContent = sectionContentAdapter.fromJson(reader)
                    if (sectionContent == null) {
                        errors += Util.unexpectedNull("sectionContent",
                            "sectionContent", reader).message
                        seenSectionContent = true
                    }
                }

                // For the metadata keys an explicit null is an error, but an absent key is allowed
                // and leaves the inherited value untouched.
                2 -> {
                    val value = nullableStringAdapter.fromJson(reader)
                    if (value != null) {
                        __type = value
                    } else {
                        errors += Util.unexpectedNull("__type", "__type", reader).message
                    }
                }

                3 -> {
                    val value = nullableStringAdapter.fromJson(reader)
                    if (value != null) {
                        objectId = value
                    } else {
                        errors += Util.unexpectedNull("objectId", "objectId", reader).message
                    }
                }

                4 -> {
                    val value = nullableStringAdapter.fromJson(reader)
                    if (value != null) {
                        className = value
                    } else {
                        errors += Util.unexpectedNull("className", "className", reader).message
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

        // {"sectionTitle":"A"} gets a missing-property error here; {"sectionContent":null} already
        // got its null error and is not reported again.
        if (!seenSectionContent && sectionContent == null) {
            errors += Util.missingProperty("sectionContent", "sectionContent", reader).message
        }

        // Messages are joined one per line.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // sectionContent cannot be null here, because a null or absent value would have added an
        // error and thrown above.
        val result = JobOfferListPublicPageSectionOutput(
            sectionTitle,
            sectionContent!!
        )

        // The metadata are not constructor parameters, so they are assigned afterwards, and only
        // when non-null.
        result.apply {
            __type?.let {
                type = it
            }

            objectId?.let {
                this.objectId = it
            }

            className?.let {
                this.className = it
            }
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: JobOfferListPublicPageSectionOutput?) {
        // The adapter itself handles only non-null values; nullSafe() wraps it for nullable use.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)

        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)

        // The inherited type property is written under "__type", mirroring the mapping used in
        // fromJson.
        writer.name("__type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        nullableStringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(JobOfferListPublicPageSectionOutput)"
    }
}
