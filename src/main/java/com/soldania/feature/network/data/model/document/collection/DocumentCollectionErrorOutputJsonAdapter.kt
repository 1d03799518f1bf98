/*
 * Converts DocumentCollectionErrorOutput to and from JSON for Moshi. fromJson scans the object
 * once and dispatches each known key by its options index to a String, List<DSBlocInfoOutput> or
 * UiCtaOutput adapter. It gathers null-value errors until the object ends, then either throws them
 * together or builds the model and sets the base metadata. toJson writes every field in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.document.collection

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.ui.UiCtaOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class DocumentCollectionErrorOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    /**
     * Branch numbers in fromJson are positions in this list, so the keys must not be reordered
     * without renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "subtitle", "blocs", "cta",
        "__type", "objectId", "className"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * The parameterized List type makes Moshi build an adapter that decodes each element as
     * DSBlocInfoOutput.
     */
    private val blocsAdapter  = moshi.adapter<List<DSBlocInfoOutput>>(
        Types.newParameterizedType(List::class.java, DSBlocInfoOutput::class.java),
        emptySet(), "blocs"
    )
    private val ctaAdapter = moshi.adapter<UiCtaOutput>(UiCtaOutput::class.java, emptySet(), "cta")

    override fun fromJson(reader: JsonReader): DocumentCollectionErrorOutput {
        // Collects one message per key whose value was JSON null, so several bad keys are reported
        // in one exception.
        var errors      = setOf<String?>()
        var title:       String? = null
        var subtitle:    String? = null
        var blocs:       List<DSBlocInfoOutput>? = null
        var cta:         UiCtaOutput? = null
        var type:        String? = null
        var objectId:    String? = null
        var className:   String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("title", "title", reader).message else title = v
                }
                1 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("subtitle", "subtitle", reader).message else subtitle = v
                }
                2 -> {
                    val v = blocsAdapter.fromJson(reader)
                    // An explicit null for blocs is an error, while a missing blocs key ends up as
                    // an empty list below.
                    if (v == null) errors += EventModel.unexpectedNull("blocs", "blocs", reader).message else blocs = v
                }
                // cta is the one key with no error check: whatever ctaAdapter returns, null
                // included, is stored as is, matching the nullable constructor parameter.
                3 -> cta = ctaAdapter.fromJson(reader)
                4 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("__type", "__type", reader).message else type = v
                }
                5 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("objectId", "objectId", reader).message else objectId = v
                }
                6 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("className", "className", reader).message else className = v
                }
            }
        }
        reader.endObject()

        // Example: {"title":null,"blocs":null} throws once, with two messages separated by a
        // newline.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // Absent strings become empty and absent blocs an empty list. cta stays null unless a
        // value was read.
        return DocumentCollectionErrorOutput(
            title = title ?: "",
            subtitle = subtitle ?: "",
            blocs = blocs ?: emptyList(),
            cta = cta
        ).apply {
            // Base metadata is only overwritten for keys present in the JSON.
            if (type != null) this.type = type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Nulls must be handled by wrapping this adapter with nullSafe().
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // A value of any other type fails this cast with ClassCastException.
        val output = value as DocumentCollectionErrorOutput

        writer.beginObject()
        writer.name("title");    stringAdapter.toJson(writer, output.title)
        writer.name("subtitle"); stringAdapter.toJson(writer, output.subtitle)
        writer.name("blocs");    blocsAdapter.toJson(writer, output.blocs)
        // cta is handed to ctaAdapter whether or not it is null.
        writer.name("cta");      ctaAdapter.toJson(writer, output.cta)
        writer.name("__type");   stringAdapter.toJson(writer, output.type)
        writer.name("objectId"); stringAdapter.toJson(writer, output.objectId)
        writer.name("className"); stringAdapter.toJson(writer, output.className)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(DocumentCollectionErrorOutput)"
}
