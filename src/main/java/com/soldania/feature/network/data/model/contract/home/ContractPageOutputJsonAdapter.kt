/*
 * Converts between JSON objects and ContractPageOutput with Moshi, reading the three page fields
 * plus the __type, objectId and className values held on the base network object. Reading walks
 * the object key by key and collects each problem as a message. It then throws a single
 * JsonDataException, so one bad payload reports all of its faults together. A page is built only
 * when title and sections are present and non-null, and the three base values are assigned after
 * construction.
 */
package com.soldania.feature.network.data.model.contract.home

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContractPageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContractPageOutput>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "blocInfo",
            "title",
            "sections",
            "__type",
            "objectId",
            "className",
        )

    private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput?> = moshi.adapter<DSBlocInfoOutput?>(
        DSBlocInfoOutput::class.java,
        emptySet(),
        "blocInfo",
    )

    /**
     * One non-null String adapter serves title and the three base values, for both reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title",
    )

    private val sectionsAdapter: JsonAdapter<List<ContractSectionOutput>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ContractSectionOutput::class.java,
            ),
            emptySet(),
            "sections",
        )

    override fun fromJson(reader: JsonReader): ContractPageOutput {
        // A set, so an identical message added twice appears only once in the thrown exception.
        var recordedErrors: Set<String?> = emptySet()
        var blocInfo: DSBlocInfoOutput? = null
        var title: String? = null
        // Set when title arrived as an explicit null, so the missing-property check after the loop
        // does not report it a second time; missingSections does the same for sections.
        var missingTitle = false
        var sections: List<ContractSectionOutput>? = null
        var missingSections = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> blocInfo = blocInfoAdapter.fromJson(reader)

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        recordedErrors = recordedErrors.plus(
                            Util
                                .unexpectedNull("title", "title", reader).message,
                        )
                        // With duplicate keys a later valid title overwrites the variable, but the
                        // error recorded for an earlier null stays in the set, so {"title": null,
                        // "title": "A"} still throws.
                        missingTitle = true
                    } else {
                        title = value
                    }
                }

                2 -> {
                    val value = sectionsAdapter.fromJson(reader)
                    if (value == null) {
                        recordedErrors = recordedErrors.plus(
                            Util
                                .unexpectedNull("sections", "sections", reader).message,
                        )
                        missingSections = true
                    } else {
                        sections = value
                    }
                }

                // The base values are optional: an absent key is fine, but an explicit null is
                // still recorded as an error.
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        recordedErrors = recordedErrors.plus(
                            Util
                                .unexpectedNull("__type", "__type", reader).message,
                        )
                    } else {
                        type = value
                    }
                }

                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        recordedErrors = recordedErrors.plus(
                            Util
                                .unexpectedNull("objectId", "objectId", reader).message,
                        )
                    } else {
                        objectId = value
                    }
                }

                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        recordedErrors = recordedErrors.plus(
                            Util
                                .unexpectedNull("className", "className", reader).message,
                        )
                    } else {
                        className = value
                    }
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties that never appeared are reported unless an explicit null was already recorded.
        if (title == null && !missingTitle) {
            recordedErrors = recordedErrors.plus(
                Util
                    .missingProperty("title", "title", reader).message,
            )
        }
        if (sections == null && !missingSections) {
            recordedErrors = recordedErrors.plus(
                Util
                    .missingProperty("sections", "sections", reader).message,
            )
        }
        // Example: {"title": null} records an unexpected-null message for title and, because
        // sections never appeared, a missing-property message for sections; both are joined with
        // newlines into one exception.
        if (recordedErrors.isNotEmpty()) {
            throw JsonDataException(recordedErrors.joinToString("\n"))
        }
        // The !! assertions cannot fail here, because any null title or sections has already left
        // a message in recordedErrors and caused the throw above.
        val result = ContractPageOutput(
            blocInfo = blocInfo,
            title = title!!,
            sections = sections!!,
        )
        // These values are not constructor parameters, so they are set on the built object, and
        // only when a non-null value was read.
        type?.let { result.__type = it }
        objectId?.let { result.objectId = it }
        className?.let { result.className = it }
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: ContractPageOutput?,
    ) {
        // A null page cannot be written directly; as the message says, callers that need to write
        // null must use the adapter's nullSafe() wrapper.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blocInfo")
        blocInfoAdapter.toJson(writer, value.blocInfo)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContractPageOutput)"
}
