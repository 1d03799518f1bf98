/*
 * Turns one JSON object for a document-collection entry into a
 * DocumentCollectionListDocumentOutput, and turns the object back into JSON. fromJson reads each
 * key once and collects every problem into one error set. It throws once after the object closes,
 * so a bad payload reports all its messages together. Document, status and, when present,
 * incompleteStep go to the constructor; __type, objectId and className are assigned afterwards.
 */
package com.soldania.feature.network.data.model.document.collection

import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class DocumentCollectionListDocumentOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentCollectionListDocumentOutput>() {

    /**
     * The index of each name is what selectName returns below, 0 for document up to 5 for
     * className, so reordering this list means renumbering the when branches.
     */
    private val options = JsonReader.Options.of(
        "document",
        "status",
        "incompleteStep",
        "__type",
        "objectId",
        "className"
    )

    private val documentAdapter = moshi.adapter<DocumentOutput>(
        DocumentOutput::class.java,
        emptySet(),
        "document"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "status"
    )

    /**
     * javaObjectType is the boxed Integer, so a JSON null reads back as null instead of failing.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "incompleteStep"
    )

    override fun fromJson(reader: JsonReader): DocumentCollectionListDocumentOutput {
        var errors: Set<String?> = emptySet()

        reader.beginObject()

        var document: DocumentOutput? = null
        // Becomes true only when the key came with an explicit null, so the missing-property check
        // after the loop does not add a second message for that key.
        var documentSet = false

        var status: String? = null
        var statusSet = false

        // True whenever the key is present, even with a null value, so an explicit null reaches
        // the constructor instead of its default.
        var incompleteStepSet = false

        var incompleteStep: Int? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // The name is not in options, so the name and its whole value, nested or not,
                    // are skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    document = documentAdapter.fromJson(reader)

                    // The null is recorded rather than thrown so later keys are still checked; a
                    // repeated key overwrites the earlier value.
                    if (document == null) {
                        errors += Util.unexpectedNull("document", "document", reader).message
                        documentSet = true
                    }
                }

                1 -> {
                    status = stringAdapter.fromJson(reader)

                    if (status == null) {
                        errors += Util.unexpectedNull("status", "status", reader).message
                        statusSet = true
                    }
                }

                2 -> {
                    incompleteStepSet = true
                    incompleteStep = nullableIntAdapter.fromJson(reader)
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

        // For example, {"status":"OK"} gets here with document unset and null, so a
        // missing-property message is added; {"document":null} already added an unexpected-null
        // message.
        if (!documentSet && document == null) {
            errors += Util.missingProperty("document", "document", reader).message
        }

        if (!statusSet && status == null) {
            errors += Util.missingProperty("status", "status", reader).message
        }

        // Messages go out one per line, so an empty object gives two lines, for document and
        // status.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Without an incompleteStep in the JSON the constructor default applies
        val result = if (incompleteStepSet) {
            // The !! cannot fail: a null document or status always left a message, and the throw
            // above came first.
            DocumentCollectionListDocumentOutput(
                document!!,
                status!!,
                incompleteStep
            )
        } else {
            DocumentCollectionListDocumentOutput(
                document!!,
                status!!
            )
        }

        // A JSON null for these keys already threw, so let only skips keys absent from the input.
        type?.let {
            result.type = it
        }

        objectId?.let {
            result.objectId = it
        }

        className?.let {
            result.className = it
        }

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: DocumentCollectionListDocumentOutput?
    ) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("document")
        documentAdapter.toJson(writer, value.document)

        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        // The key is always written; whether a null value appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("incompleteStep")
        nullableIntAdapter.toJson(writer, value.incompleteStep)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DocumentCollectionListDocumentOutput)"
}
