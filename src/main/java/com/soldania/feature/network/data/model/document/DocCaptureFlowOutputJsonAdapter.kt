/*
 * Reads and writes DocCaptureFlowOutput as JSON with Moshi, delegating each property to a
 * sub-adapter obtained once from the Moshi instance. fromJson walks the object's names through a
 * fixed options table and stores each value in a local. It collects every disallowed null into one
 * set and throws them together only after the whole object is consumed, while absent properties
 * fall back to the constructor defaults. The "__type", "objectId" and "className" keys are applied
 * to the built object afterwards, and toJson writes all nine names in table order.
 */
package com.soldania.feature.network.data.model.document

import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class DocCaptureFlowOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocCaptureFlowOutput>() {
    /**
     * Position in this table is the index the when branches in fromJson match on, so 0 is "type"
     * and 6 is "__type"; inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "formType",
        "loaderType",
        "configList",
        "countryConfig",
        "successBottomSheet",
        "__type",
        "objectId",
        "className",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "formType")

    private val listConfigsAdapter: JsonAdapter<List<DocCaptureConfigOutput>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DocCaptureConfigOutput::class.java), emptySet(),
        "configList"
    )

    private val nullableCountryConfigsAdapter: JsonAdapter<DocCaptureCountryConfigOutput?> =
            moshi.adapter(DocCaptureCountryConfigOutput::class.java, emptySet(), "countryConfig")

    private val nullableBottomSheetAdapter: JsonAdapter<DSBottomSheetOutput?> =
            moshi.adapter(DSBottomSheetOutput::class.java, emptySet(), "successBottomSheet")

    /**
     * Despite its name, this `type` holds the collected error messages, not the flow type, which
     * is kept in typePart; being a Set, two identical messages are reported once.
     */
    override fun fromJson(reader: JsonReader): DocCaptureFlowOutput {
        var type: Set<String?> = emptySet()

        reader.beginObject()

        var typePart: String? = null
        var formType: String? = null
        var loaderType: String? = null
        var configList: List<DocCaptureConfigOutput>? = null
        var countryConfig: DocCaptureCountryConfigOutput? = null
        var successBottomSheet: DSBottomSheetOutput? = null

        var typeName: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, including whole nested objects or arrays,
                    // are skipped, so extra keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for "type" becomes an error instead of falling back to
                    // "", so {"type": null} throws while a missing "type" yields an empty string.
                    typePart = stringAdapter.fromJson(reader) ?: run {
                        type += JsonErrors.unexpectedNull("type", "type", reader).message
                        null
                    }
                }

                1 -> formType = nullableStringAdapter.fromJson(reader)

                2 -> loaderType = nullableStringAdapter.fromJson(reader)

                // configList follows the same rule: null is an error, while absence gives
                // emptyList().
                3 -> configList = listConfigsAdapter.fromJson(reader) ?: run {
                    type += JsonErrors.unexpectedNull("configList", "configList", reader).message
                    null
                }

                4 -> countryConfig = nullableCountryConfigsAdapter.fromJson(reader)

                5 -> successBottomSheet = nullableBottomSheetAdapter.fromJson(reader)

                6 -> typeName = stringAdapter.fromJson(reader) ?: run {
                    type += JsonErrors.unexpectedNull("__type", "__type", reader).message
                    null
                }

                7 -> objectId = stringAdapter.fromJson(reader) ?: run {
                    type += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                    null
                }

                8 -> className = stringAdapter.fromJson(reader) ?: run {
                    type += JsonErrors.unexpectedNull("className", "className", reader).message
                    null
                }
            }
        }

        reader.endObject()

        // Errors are thrown only after endObject, joined by newlines; a null "type" plus a null
        // "configList" yields one exception with two lines.
        if (type.isNotEmpty()) {
            throw JsonDataException(type.joinToString("\n"))
        }

        // Un champ absent prend la valeur par défaut du constructeur
        val result = DocCaptureFlowOutput(
            typePart ?: "",
            formType,
            loaderType,
            configList ?: emptyList(),
            countryConfig,
            successBottomSheet
        )
        // Each bookkeeping key is set only when it was read, so absent keys leave the base
        // object's values untouched.
        if (typeName != null) result.__type = typeName
        if (objectId != null) result.objectId = objectId
        if (className != null) result.className = className
        return result
    }

    /**
     * A null value is rejected rather than written; the names follow the options table, with the
     * base-class keys last.
     */
    override fun toJson(writer: JsonWriter, value: DocCaptureFlowOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("formType")
        nullableStringAdapter.toJson(writer, value.formType)

        writer.name("loaderType")
        nullableStringAdapter.toJson(writer, value.loaderType)

        writer.name("configList")
        listConfigsAdapter.toJson(writer, value.configList)

        writer.name("countryConfig")
        nullableCountryConfigsAdapter.toJson(writer, value.countryConfig)

        writer.name("successBottomSheet")
        nullableBottomSheetAdapter.toJson(writer, value.successBottomSheet)

        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    /**
     * Returns a fixed label; neither fromJson nor toJson reads it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MireLiaFlowOutput)"
}
