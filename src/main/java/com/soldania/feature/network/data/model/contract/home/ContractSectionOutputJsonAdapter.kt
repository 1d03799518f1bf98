/*
 * Converts between JSON objects and ContractSectionOutput, reading sectionTitle, action and
 * sectionContent plus the __type, objectId and className values held by the base network object.
 * Unlike the page adapter, no field is required, and absent keys leave a default. An explicit null
 * in sectionContent or in a base value is recorded, and all recorded messages are thrown together
 * as one JsonDataException. Writing emits the six names in the same fixed order as the reading
 * options.
 */
package com.soldania.feature.network.data.model.contract.home

import com.soldania.feature.network.data.model.contract.ContractCellOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContractSectionOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContractSectionOutput>() {
    /**
     * The indices of these names match the when branches in fromJson, so the list and the branches
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sectionTitle",
            "action",
            "sectionContent",
            "__type",
            "objectId",
            "className",
        )

    /**
     * A nullable String adapter that is also reused for action, so both optional text fields
     * accept a JSON null without error.
     */
    private val sectionTitleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "sectionTitle",
    )

    private val sectionContentAdapter: JsonAdapter<List<ContractCellOutput>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ContractCellOutput::class.java,
        ),
        emptySet(),
        "sectionContent",
    )

    /**
     * A non-null String adapter used only for the three base values; a null read through it is
     * treated as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "__type",
    )

    override fun fromJson(reader: JsonReader): ContractSectionOutput {
        var recordedErrors: Set<String?> = emptySet()
        var sectionTitle: String? = null
        var action: String? = null
        var sectionContent: List<ContractCellOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sectionTitle = sectionTitleAdapter.fromJson(reader)
                }

                1 -> {
                    action = sectionTitleAdapter.fromJson(reader)
                }

                // An explicit null sectionContent is an error, while an absent key becomes an
                // empty list, so {"sectionContent": null} throws but {} yields a section with no
                // cells.
                2 -> {
                    val value = sectionContentAdapter.fromJson(reader)
                    if (value == null) {
                        recordedErrors = recordedErrors.plus(
                            Util
                                .unexpectedNull("sectionContent", "sectionContent", reader).message,
                        )
                    } else {
                        sectionContent = value
                    }
                }

                // As in the page adapter, a base value may be absent but not null.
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
                    // The unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because nothing is required, there is no missing-property check here; errors come only
        // from explicit nulls, with one set entry for each distinct message.
        if (recordedErrors.isNotEmpty()) {
            throw JsonDataException(recordedErrors.joinToString("\n"))
        }
        val result =
            ContractSectionOutput(
                sectionTitle = sectionTitle,
                action = action,
                // An absent sectionContent falls back to the constructor default.
                sectionContent = sectionContent ?: emptyList(),
            )
        // Base values are not constructor parameters, so each non-null one that was read is
        // assigned onto the built section.
        type?.let { result.__type = it }
        objectId?.let { result.objectId = it }
        className?.let { result.className = it }
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: ContractSectionOutput?,
    ) {
        // A null section cannot be written by this adapter; the message points callers to
        // nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTitle")
        sectionTitleAdapter.toJson(writer, value.sectionTitle)
        writer.name("action")
        // action is written with the same nullable adapter it was read with, so a null action is
        // handed to the writer as null.
        sectionTitleAdapter.toJson(writer, value.action)
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContractSectionOutput)"
}
