/*
 * Builds and writes DocumentCollectionListPageOutput from a JSON object whose title, flowType and
 * sections are required and whose __type, objectId and className are optional. fromJson reads each
 * key once and keeps values and null flags in locals. It adds one message per problem to a set and
 * throws them together after endObject, and only then constructs the page and assigns the optional
 * values. Moshi locates this class by its name because the model carries
 * @JsonClass(generateAdapter = true).
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class DocumentCollectionListPageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentCollectionListPageOutput>() {

    /**
     * selectName returns these positions, 0 for title up to 5 for className, which the when
     * branches below depend on.
     */
    private val options = JsonReader.Options.of(
        "title",
        "flowType",
        "sections",
        "__type",
        "objectId",
        "className",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * The parameterized List type makes Moshi build a list adapter that reads each element with
     * the adapter for DocumentCollectionListSectionOutput.
     */
    private val sectionsAdapter = moshi.adapter<List<DocumentCollectionListSectionOutput>>(
        Types.newParameterizedType(
            List::class.java,
            DocumentCollectionListSectionOutput::class.java,
        ),
        emptySet(),
        "sections",
    )

    override fun fromJson(reader: JsonReader): DocumentCollectionListPageOutput {
        var title: String? = null
        var flowType: String? = null
        var sections: List<DocumentCollectionListSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Each flag turns true only when its key came with an explicit null, so the
        // missing-property checks after the loop skip keys that already have an unexpected-null
        // message.
        var titleSet = false
        var flowTypeSet = false
        var sectionsSet = false

        // One set gathers every problem, so a payload missing title and sections reports both
        // instead of stopping at the first.
        var errors: Set<String?> = emptySet()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown keys, including any name outside options, are skipped with their
                    // whole value so the loop stays on key boundaries.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        errors += Util.unexpectedNull("title", "title", reader).message
                        titleSet = true
                    }
                }

                1 -> {
                    flowType = stringAdapter.fromJson(reader)
                    if (flowType == null) {
                        errors += Util.unexpectedNull("flowType", "flowType", reader).message
                        flowTypeSet = true
                    }
                }

                2 -> {
                    sections = sectionsAdapter.fromJson(reader)
                    if (sections == null) {
                        errors += Util.unexpectedNull("sections", "sections", reader).message
                        sectionsSet = true
                    }
                }

                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors += Util.unexpectedNull("__type", "__type", reader).message
                    }
                }

                4 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors += Util.unexpectedNull("objectId", "objectId", reader).message
                    }
                }

                5 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors += Util.unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()

        // A key counts as missing only if it never appeared; for example
        // {"flowType":"x","sections":[]} adds just the title message.
        if (!titleSet && title == null) {
            errors += Util.missingProperty("title", "title", reader).message
        }

        if (!flowTypeSet && flowType == null) {
            errors += Util.missingProperty("flowType", "flowType", reader).message
        }

        if (!sectionsSet && sections == null) {
            errors += Util.missingProperty("sections", "sections", reader).message
        }

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // None of these three has a default, so one constructor call covers every input;
        // requireNotNull cannot fail because any null already caused the throw above.
        val result = DocumentCollectionListPageOutput(
            title = requireNotNull(title),
            flowType = requireNotNull(flowType),
            sections = requireNotNull(sections),
        )

        // These are mutable properties, not constructor parameters; a JSON null already threw, so
        // only absent keys leave them untouched.
        type?.let { result.type = it }
        objectId?.let { result.objectId = it }
        className?.let { result.className = it }

        return result
    }

    /**
     * A null page is refused; callers that need null wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DocumentCollectionListPageOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("flowType")
        stringAdapter.toJson(writer, value.flowType)

        // Sections are written through the list adapter, which writes each element with the
        // section adapter.
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentCollectionListPageOutput)"
}
