/*
 * Converts ContractCellActionOutput to and from JSON with Moshi, covering its six fields plus the
 * inherited __type, objectId and className keys. fromJson matches each key by index against
 * options and hands the value to a typed adapter fetched from Moshi at construction. It collects
 * every null or missing required value as a message in one set, then throws a single
 * JsonDataException that lists them all. The model is built only after that check passes, and the
 * three inherited values are assigned onto it afterwards. toJson writes all nine keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.contract

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter used to deserialize and serialize [ContractCellActionOutput].
 */
class ContractCellActionOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContractCellActionOutput>() {

    /**
     * The key positions here must match the when branches 0 to 8 in fromJson; for example,
     * "document" is index 3 and "__type" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "signatureLink", "signatureAmendmentModal", "document", "contentPageTag", "treeViewId",
        "__type", "objectId", "className"
    )

    /**
     * This one adapter serves type and the three inherited string keys. Each of those branches
     * therefore checks the result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "signatureLink")
    /**
     * The boxed Boolean type is used so a JSON null reads as null instead of failing as a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "signatureAmendmentModal")
    private val nullableDocumentAdapter: JsonAdapter<DocumentOutput?> =
        moshi.adapter(DocumentOutput::class.java, emptySet(), "document")
    /**
     * The boxed Integer type is used for the same reason, keeping a JSON null for treeViewId as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "treeViewId")

    override fun toString(): String = "GeneratedJsonAdapter(ContractCellActionOutput)"

    override fun fromJson(reader: JsonReader): ContractCellActionOutput {
        // The messages are kept in a set, so identical messages collapse into one.
        var missingProperties: Set<String?> = emptySet()
        reader.beginObject()

        var type: String? = null
        // Records that type was present but explicitly null. This stops the missing-property check
        // after the loop from adding a second message for the same key.
        var typeNull = false
        var signatureLink: String? = null
        var signatureAmendmentModal: Boolean? = null
        var document: DocumentOutput? = null
        var contentPageTag: String? = null
        var treeViewId: Int? = null
        // The inherited values are held here until the model exists, because they are not
        // constructor parameters.
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null yields null here. It is recorded as an error, and reading
                    // continues so that later problems are also reported.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("type", "type", reader).message
                        typeNull = true
                    }
                }
                1 -> signatureLink = nullableStringAdapter.fromJson(reader)
                2 -> signatureAmendmentModal = nullableBooleanAdapter.fromJson(reader)
                3 -> document = nullableDocumentAdapter.fromJson(reader)
                4 -> contentPageTag = nullableStringAdapter.fromJson(reader)
                5 -> treeViewId = nullableIntAdapter.fromJson(reader)
                // The inherited keys may be absent, since no missing check follows the loop, but
                // if present they must not be null.
                6 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }
                7 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                8 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull(
                                "className",
                                "className",
                                reader
                            ).message
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra server fields do not
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Covers a type key that never appeared; for example, {"signatureLink":"x"} adds one
        // missing-property message.
        if (!typeNull && type == null) {
            missingProperties += EventModel.missingProperty("type", "type", reader).message
        }
        // All problems are reported together, one per line; for example, a null type and a null
        // objectId give a two-line message.
        if (missingProperties.isNotEmpty()) {
            throw JsonDataException(missingProperties.joinToString("\n"))
        }

        // type!! cannot fail here, because a null type always adds a message and so triggers the
        // throw above.
        return ContractCellActionOutput(
            type!!,
            signatureLink,
            signatureAmendmentModal,
            document,
            contentPageTag,
            treeViewId
        ).apply {
            // Only values present in the JSON overwrite the inherited properties; absent keys
            // leave them unchanged.
            _type?.let { this.__type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: ContractCellActionOutput?) {
        // Null is rejected; callers that need nullable output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("signatureLink")
        nullableStringAdapter.toJson(writer, value.signatureLink)
        writer.name("signatureAmendmentModal")
        nullableBooleanAdapter.toJson(writer, value.signatureAmendmentModal)
        writer.name("document")
        nullableDocumentAdapter.toJson(writer, value.document)
        writer.name("contentPageTag")
        nullableStringAdapter.toJson(writer, value.contentPageTag)
        writer.name("treeViewId")
        nullableIntAdapter.toJson(writer, value.treeViewId)
        // The inherited keys are written after the model's own fields, using the same string
        // adapter as type.
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
