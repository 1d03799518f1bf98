/*
 * Converts a JSON object to ReimbursementDetailOutput and back. fromJson reads keys in any order
 * and records a message for each required field that is null or absent. It throws them all as one
 * JsonDataException before constructing anything. Only blocInfo may be null or absent. __type,
 * objectId and className are set on the built object afterwards, only when present. toJson writes
 * all ten names in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.reimbursement.history

import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReimbursementDetailOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReimbursementDetailOutput>() {
    /**
     * selectName returns a name's position in this list, which the when branches below rely on;
     * reordering names without reordering branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "type", "title", "subtitle", "ctaStatus", "blocInfo", "documents",
        "__type", "objectId", "className"
    )

    /**
     * One String adapter serves every string field, including the three bookkeeping keys; a JSON
     * null read through it comes back as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * Nullable, so a JSON null for blocInfo is accepted and leaves the property null.
     */
    private val nullableBlocInfoOutputAdapter: JsonAdapter<DSBlocInfoOutput?> = moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")
    private val listOfDocumentOutputAdapter: JsonAdapter<List<DocumentOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java, DocumentOutput::class.java), emptySet(), "documents")

    override fun fromJson(reader: JsonReader): ReimbursementDetailOutput {
        // A set, so identical messages collapse into one.
        val errors = mutableSetOf<String?>()
        reader.beginObject()

        var status: String? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var ctaStatus: String? = null
        var blocInfo: DSBlocInfoOutput? = null
        var documents: List<DocumentOutput>? = null
        var typeValue: String? = null
        var objectId: String? = null
        var className: String? = null
        // Each has...Error flag marks a field that was present but null, so the missing-property
        // pass below does not also report it as absent.
        var hasStatusError = false
        var hasTypeError = false
        var hasTitleError = false
        var hasSubtitleError = false
        var hasCtaStatusError = false
        var hasDocumentsError = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue(); continue }
                0 -> { status = stringAdapter.fromJson(reader)
                    if (status == null) { errors.add(Util.unexpectedNull("status", "status", reader).message); hasStatusError=true }
                }
                1 -> { type = stringAdapter.fromJson(reader)
                    if (type == null) { errors.add(Util.unexpectedNull("type", "type", reader).message); hasTypeError=true }
                }
                2 -> { title = stringAdapter.fromJson(reader)
                    if (title == null) { errors.add(Util.unexpectedNull("title", "title", reader).message); hasTitleError=true }
                }
                3 -> { subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) { errors.add(Util.unexpectedNull("subtitle", "subtitle", reader).message); hasSubtitleError=true }
                }
                4 -> { ctaStatus = stringAdapter.fromJson(reader)
                    if (ctaStatus == null) { errors.add(Util.unexpectedNull("ctaStatus", "ctaStatus", reader).message); hasCtaStatusError=true }
                }
                // No check here: blocInfo is the one constructor field allowed to be null.
                5 -> { blocInfo = nullableBlocInfoOutputAdapter.fromJson(reader) }
                6 -> { documents = listOfDocumentOutputAdapter.fromJson(reader)
                    if (documents == null) { errors.add(Util.unexpectedNull("documents", "documents", reader).message); hasDocumentsError=true }
                }
                // These three keys may be left out, but an explicit null is still an error.
                7 -> { typeValue = stringAdapter.fromJson(reader); if (typeValue == null) errors.add(Util.unexpectedNull("__type", "__type", reader).message) }
                8 -> { objectId = stringAdapter.fromJson(reader); if (objectId == null) errors.add(Util.unexpectedNull("objectId", "objectId", reader).message) }
                9 -> { className = stringAdapter.fromJson(reader); if (className == null) errors.add(Util.unexpectedNull("className", "className", reader).message) }
            }
        }
        reader.endObject()

        // Example: JSON lacking "title" and holding "subtitle": null gives a missing-property
        // message for title and an unexpected-null message for subtitle, thrown together on
        // separate lines.
        if (!hasStatusError && status == null) errors.add(Util.missingProperty("status", "status", reader).message)
        if (!hasTypeError && type == null) errors.add(Util.missingProperty("type", "type", reader).message)
        if (!hasTitleError && title == null) errors.add(Util.missingProperty("title", "title", reader).message)
        if (!hasSubtitleError && subtitle == null) errors.add(Util.missingProperty("subtitle", "subtitle", reader).message)
        if (!hasCtaStatusError && ctaStatus == null) errors.add(Util.missingProperty("ctaStatus", "ctaStatus", reader).message)
        if (!hasDocumentsError && documents == null) errors.add(Util.missingProperty("documents", "documents", reader).message)

        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // The non-null assertions cannot fail here, since any null required field has already
        // produced an error and thrown. All seven values are passed positionally, so an absent
        // blocInfo arrives as the null it started with.
        return ReimbursementDetailOutput(status!!, type!!, title!!, subtitle!!, ctaStatus!!, blocInfo, documents!!).also {
            typeValue?.let { v -> it.__type = v }
            objectId?.let { v -> it.objectId = v }
            className?.let { v -> it.className = v }
        }
    }

    override fun toJson(writer: JsonWriter, value: ReimbursementDetailOutput?) {
        // Accepts non-null values only; wrap the adapter with nullSafe() for nullable use.
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status"); stringAdapter.toJson(writer, value.status)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("subtitle"); stringAdapter.toJson(writer, value.subtitle)
        writer.name("ctaStatus"); stringAdapter.toJson(writer, value.ctaStatus)
        writer.name("blocInfo"); nullableBlocInfoOutputAdapter.toJson(writer, value.blocInfo)
        writer.name("documents"); listOfDocumentOutputAdapter.toJson(writer, value.documents)
        writer.name("__type"); stringAdapter.toJson(writer, value.__type)
        writer.name("objectId"); stringAdapter.toJson(writer, value.objectId)
        writer.name("className"); stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReimbursementDetailOutput)"
}
