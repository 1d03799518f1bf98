/*
 * Turns a JSON object into a ReimbursementSectionOutput and back. fromJson reads keys in any order
 * and gathers every null-value or missing-field message into one set. It throws them together as a
 * single JsonDataException. It then picks a constructor call so that fields absent from the JSON
 * keep their Kotlin defaults, and sets __type, objectId and className on the built object
 * afterwards. toJson writes all six names in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.reimbursement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ReimbursementSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ReimbursementSectionOutput>() {
    /**
     * selectName returns a name's index in this list, so the when branches below must follow the
     * same order; adding a name means adding a branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sectionTitle",
        "action",
        "sectionContent",
        "__type",
        "objectId",
        "className"
    )

    /**
     * Shared by sectionTitle, __type, objectId and className; a JSON null read through it comes
     * back as null, which the branches below report as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionTitle")
    private val actionAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "action")
    private val sectionContentAdapter = moshi.adapter<List<ReimbursementCellOutput>>(
        Types.newParameterizedType(List::class.java, *arrayOf<Type>(ReimbursementCellOutput::class.java)),
        emptySet(),
        "sectionContent"
    )

    override fun fromJson(reader: JsonReader): ReimbursementSectionOutput {
        var errors = emptySet<String?>()
        reader.beginObject()
        var sectionTitle: String? = null
        var action: String? = null
        // Kept apart from action because action may itself be null: an explicit "action": null
        // sets this flag and overrides the constructor default, while an absent key leaves the
        // default in place.
        var actionSet = false
        var sectionContent: List<ReimbursementCellOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Set when sectionTitle was present but null, so the later missing-property check does not
        // add a second message for the same field.
        var sectionTitleFailed = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    sectionTitle = stringAdapter.fromJson(reader)
                    if (sectionTitle == null) {
                        errors = errors + Util.unexpectedNull("sectionTitle", "sectionTitle", reader).message
                        sectionTitleFailed = true
                    }
                }
                1 -> {
                    action = actionAdapter.fromJson(reader)
                    actionSet = true
                }
                2 -> {
                    sectionContent = sectionContentAdapter.fromJson(reader)
                    if (sectionContent == null) errors = errors + Util.unexpectedNull("sectionContent", "sectionContent", reader).message
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                }
                4 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                }
                5 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) errors = errors + Util.unexpectedNull("className", "className", reader).message
                }
            }
        }
        reader.endObject()

        if (!sectionTitleFailed && sectionTitle == null) {
            errors = errors + Util.missingProperty("sectionTitle", "sectionTitle", reader).message
        }
        // All problems are reported at once, one per line; for example a null sectionContent plus
        // a missing sectionTitle gives two lines in one exception.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // Properties absent from the JSON fall back to the constructor's defaults
        val result = when {
            // Here sectionContent can be null only if its key was absent, because a present null
            // has already thrown. Each branch passes only what was read; for example no "action"
            // key but a list present takes the third branch.
            actionSet && sectionContent != null -> ReimbursementSectionOutput(
                sectionTitle = sectionTitle!!,
                action = action,
                sectionContent = sectionContent
            )
            actionSet -> ReimbursementSectionOutput(
                sectionTitle = sectionTitle!!,
                action = action
            )
            sectionContent != null -> ReimbursementSectionOutput(
                sectionTitle = sectionTitle!!,
                sectionContent = sectionContent
            )
            else -> ReimbursementSectionOutput(
                sectionTitle = sectionTitle!!
            )
        }
        // Applied only when the key was read, so absent keys leave these properties as the new
        // object already holds them; if a key repeats in the JSON, the last value wins.
        return result.also {
            if (type != null) it.__type = type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: ReimbursementSectionOutput?) {
        // Accepts non-null values only; callers needing null must wrap the adapter with
        // nullSafe().
        if (value == null) throw KotlinNullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("sectionTitle"); stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("action"); actionAdapter.toJson(writer, value.action)
        writer.name("sectionContent"); sectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("__type"); stringAdapter.toJson(writer, value.__type)
        writer.name("objectId"); stringAdapter.toJson(writer, value.objectId)
        writer.name("className"); stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReimbursementSectionOutput)"
}
