/*
 * Converts JobOfferListExtendedPageOutput to and from JSON with Moshi. Sections are optional in
 * the JSON: when the key is absent, fromJson calls the no-argument constructor so the data class
 * default applies, and mask0 records which case happened. All four keys reject an explicit null,
 * and every such error is collected before one JsonDataException is thrown. toJson writes the four
 * keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

class JobOfferListExtendedPageOutputJsonAdapter(moshi: Moshi):
    JsonAdapter<JobOfferListExtendedPageOutput>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type", "objectId", "className")

    /**
     * Built from a parameterized List type, so Moshi parses each element with the adapter for
     * JobOfferListPageSectionOutput.
     */
    private val nullableListOfJobOfferListPageSectionOutputAdapter: JsonAdapter<List<JobOfferListPageSectionOutput>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, JobOfferListPageSectionOutput::class.java),
            emptySet(),
            "sections"
        )

    /**
     * One string adapter serves all three string keys, __type, objectId and className.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "__type",
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(JobOfferListExtendedPageOutput)"

    override fun fromJson(reader: JsonReader): JobOfferListExtendedPageOutput {
        var errors = emptySet<String?>()
        reader.beginObject()
        var _sections: List<JobOfferListPageSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Becomes -2 once sections was read; otherwise the default sections are used
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val parsed = nullableListOfJobOfferListPageSectionOutputAdapter.fromJson(reader)
                    // An explicit null is an error; continue moves on to the next key without
                    // touching _sections or mask0.
                    if (parsed == null) {
                        errors = errors + EventModel.unexpectedNull("sections", "sections", reader).message
                        continue
                    }
                    _sections = parsed
                    // Clearing bit 0 turns -1 into -2. A repeated sections key gives -2 again, and
                    // the later list replaces the earlier one.
                    mask0 = mask0 and -2
                }

                1 -> {
                    val parsed = nullableStringAdapter.fromJson(reader)
                    if (parsed == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                        continue
                    }
                    type = parsed
                }

                2 -> {
                    val parsed = nullableStringAdapter.fromJson(reader)
                    if (parsed == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                        continue
                    }
                    objectId = parsed
                }

                3 -> {
                    val parsed = nullableStringAdapter.fromJson(reader)
                    if (parsed == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                        continue
                    }
                    className = parsed
                }
            }
        }
        reader.endObject()
        // There is no missing-key check here: an empty object {} passes and yields the default
        // sections.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Example: {"sections":[]} makes mask0 -2 and passes the parsed empty list. {"__type":"X"}
        // leaves mask0 at -1, so the default constructor runs and __type is set to X afterwards.
        val result: JobOfferListExtendedPageOutput =
            if (mask0 == -2) {
                JobOfferListExtendedPageOutput(_sections!!)
            } else {
                JobOfferListExtendedPageOutput()
            }

        // These are set after construction because the constructor takes only sections; absent
        // keys leave the built object's values as they are.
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

    override fun toJson(writer: JsonWriter, value: JobOfferListExtendedPageOutput?) {
        // Nullable values must go through nullSafe; this adapter itself writes only non-null
        // objects.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        this.nullableListOfJobOfferListPageSectionOutputAdapter.toJson(writer, value.sections)
        writer.name("__type")
        this.nullableStringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        this.nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.nullableStringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
