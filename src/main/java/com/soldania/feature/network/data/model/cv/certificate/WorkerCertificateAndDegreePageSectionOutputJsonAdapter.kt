/*
 * Reads and writes WorkerCertificateAndDegreePageSectionOutput as JSON through Moshi. It covers
 * the two constructor properties, sectionTitle and sectionContent, and the three settable
 * properties __type, objectId and className. fromJson walks the object once, records a message for
 * every explicit null instead of stopping at the first, and uses a bit mask to note which
 * constructor properties appeared. If any message was recorded it throws one JsonDataException;
 * otherwise it picks the constructor call that lets absent properties keep their defaults and then
 * sets the three extra properties on the result. toJson writes all five names in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.certificate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

class WorkerCertificateAndDegreePageSectionOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerCertificateAndDegreePageSectionOutput>() {
    /**
     * selectName returns the position of the name in this list, and the when branches in fromJson
     * match on it as 0 to 4, so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent", "__type",
        "objectId", "className")

    /**
     * One String adapter serves sectionTitle, __type, objectId and className alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sectionTitle")

    private val listAdapter: JsonAdapter<List<WorkerCertificatOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkerCertificatOutput::class.java)
            , emptySet(), "sectionContent")

    override fun fromJson(reader: JsonReader): WorkerCertificateAndDegreePageSectionOutput {
        // This is a Set, so identical messages are reported once; after the loop all of them are
        // joined into a single exception.
        var errors: Set<String?> = emptySet()
        var sectionTitle: String? = null
        var sectionContent: List<WorkerCertificatOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // a cleared bit marks a constructor property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sectionTitle = stringAdapter.fromJson(reader)
                    if (sectionTitle == null) {
                        errors = errors + EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
                    }
                    // The bit is cleared even when the value was null; that case has already added
                    // an error, so construction is never reached with a null title.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    sectionContent = listAdapter.fromJson(reader)
                    if (sectionContent == null) {
                        errors = errors + EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                4 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
                -1 -> {
                    // Unknown keys are dropped. Skipping the value as well leaves the reader on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // properties absent from the JSON take the constructor's defaults
        val output = when {
            // Starting from -1 and clearing bits 0 and 1 gives -4. For example,
            // {"sectionTitle":"Degrees","sectionContent":[]} ends with mask0 == -4 and passes both
            // values to the constructor.
            mask0 == -4 -> WorkerCertificateAndDegreePageSectionOutput(
                sectionTitle!!,
                sectionContent!!
            )
            (mask0 and 1) != 0 && (mask0 and 2) != 0 -> WorkerCertificateAndDegreePageSectionOutput()
            (mask0 and 1) != 0 -> WorkerCertificateAndDegreePageSectionOutput(
                sectionContent = sectionContent!!
            )
            else -> WorkerCertificateAndDegreePageSectionOutput(
                sectionTitle = sectionTitle!!
            )
        }
        // These are set only when the key was present; absent keys leave whatever the constructed
        // object already holds.
        type?.let {
            output.__type = it
        }
        objectId?.let {
            output.objectId = it
        }
        className?.let {
            output.className = it
        }
        return output
    }

    override fun toJson(writer: JsonWriter, value_: WorkerCertificateAndDegreePageSectionOutput?) {
        if (value_ == null) {
            // Null values are refused here; the message points to nullSafe() as the way to accept
            // them.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        listAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String  = "GeneratedJsonAdapter(WorkerCertificateAndDegreePageSectionOutput)"
}
