/*
 * Reads and writes DocumentCollectionDocumentInputVitalOutput as a JSON object for Moshi. fromJson
 * walks the object key by key, matches each key against the options table and parses its value
 * with a shared String or Boolean adapter. It collects null-value errors rather than failing at
 * once, and only after the whole object is read does it either throw or build the model. toJson
 * writes the four data fields, then the three metadata keys kept on the base network object.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class DocumentCollectionDocumentInputVitalOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Any>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order. __type, objectId and className go to the base object's metadata, not to the
     * constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ssn", "ntt", "showNtt", "documentType",
        "__type", "objectId", "className"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "ssn")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "ntt")

    override fun fromJson(reader: JsonReader): DocumentCollectionDocumentInputVitalOutput {
        // Each JSON null adds one message here, so one bad payload reports all offending keys
        // together. Because this is a set, identical messages collapse into one.
        var errors = setOf<String?>()
        var ssn: String? = null
        var ntt: Boolean? = false
        var showNtt: Boolean? = false
        var documentType: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options. Both its name and its value are
            // skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    val v = stringAdapter.fromJson(reader)
                    // An explicit JSON null is recorded as an error rather than stored. An absent
                    // key leaves the local at its initial value.
                    if (v == null) errors += EventModel.unexpectedNull("ssn", "ssn", reader).message else ssn = v
                }
                1 -> {
                    val v = booleanAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("ntt", "ntt", reader).message else ntt = v
                }
                2 -> {
                    val v = booleanAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("showNtt", "showNtt", reader).message else showNtt = v
                }
                3 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) errors += EventModel.unexpectedNull("documentType", "documentType", reader).message else documentType = v
                }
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

        // Example: {"ssn":null,"ntt":null} yields two messages and throws one JsonDataException
        // whose text has two lines, and no object is built.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // Keys that never appeared fall back here. For example, {"ssn":"a"} builds ntt=false,
        // showNtt=false and an empty documentType.
        return DocumentCollectionDocumentInputVitalOutput(
            ssn = ssn ?: "",
            ntt = ntt ?: false,
            showNtt = showNtt ?: false,
            documentType = documentType ?: ""
        ).apply {
            // Metadata is assigned after construction, and only for keys that were present. Absent
            // keys leave the base object's own values in place.
            if (type != null) this.type = type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Null is rejected here. Callers that need to write null wrap this adapter with
        // nullSafe().
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // A value of any other type fails this cast with ClassCastException.
        val output = value as DocumentCollectionDocumentInputVitalOutput

        // All seven keys are written every time, in this fixed order.
        writer.beginObject()
        writer.name("ssn"); stringAdapter.toJson(writer, output.ssn)
        writer.name("ntt"); booleanAdapter.toJson(writer, output.ntt)
        writer.name("showNtt"); booleanAdapter.toJson(writer, output.showNtt)
        writer.name("documentType"); stringAdapter.toJson(writer, output.documentType)
        writer.name("__type"); stringAdapter.toJson(writer, output.type)
        writer.name("objectId"); stringAdapter.toJson(writer, output.objectId)
        writer.name("className"); stringAdapter.toJson(writer, output.className)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(DocumentCollectionDocumentInputVitalOutput)"
}
