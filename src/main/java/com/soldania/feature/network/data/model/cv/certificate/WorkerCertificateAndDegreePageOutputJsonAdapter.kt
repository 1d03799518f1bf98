/*
 * Reads and writes WorkerCertificateAndDegreePageOutput as JSON through Moshi delegate adapters
 * for the two lists and for plain strings. fromJson walks the object once and gathers all
 * null-value errors into one set. If any were found, it throws a single JsonDataException after
 * the closing brace. No key is required: missing blocs or sections become empty lists, but an
 * explicit null for any known key is an error. The base-class keys __type, objectId and className
 * are parsed too and copied onto the result after it is built.
 */
package com.soldania.feature.network.data.model.cv.certificate

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class WorkerCertificateAndDegreePageOutputJsonAdapter constructor(moshi: Moshi) :
    JsonAdapter<WorkerCertificateAndDegreePageOutput>() {
    override fun toString(): String = "GeneratedJsonAdapter(WorkerCertificateAndDegreePageOutput)"

    /**
     * selectName returns the position of a name in this list, which the numbered when branches
     * below rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
        .of("blocs",
            "sections",
            "__type",
            "objectId",
            "className")

    private val blocsAdapter: JsonAdapter<List<DSBlocInfoOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DSBlocInfoOutput::class.java), 
        emptySet(),
        "blocs")

    private val sectionsAdapter: JsonAdapter<List<WorkerCertificateAndDegreePageSectionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkerCertificateAndDegreePageSectionOutput::class.java), 
        emptySet(),
        "sections")

    /**
     * Though registered under the name __type, this one String adapter reads and writes all three
     * base-class string keys.
     */
    private val statusAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, 
        emptySet(),
        "__type")

    override fun fromJson(reader: JsonReader): WorkerCertificateAndDegreePageOutput? {
        var blocs: List<DSBlocInfoOutput>? = null
        var sections: List<WorkerCertificateAndDegreePageSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Collecting into a set lets every bad field be reported at once instead of failing on the
        // first.
        var errors: kotlin.collections.MutableSet<String?> = mutableSetOf()
        var hasErrors = false

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys outside the options are skipped together with their values.
                    reader.skipValue()
                }

                0 -> {
                    blocs = blocsAdapter.fromJson(reader)
                    
                    // An explicit "blocs": null is an error even though the property has a
                    // default; only omitting the key yields the default.
                    if (blocs == null) {
                        errors += Util.unexpectedNull("blocs", "blocs", reader).message
                        hasErrors = true
                    }
                }

                1 -> {
                    sections = sectionsAdapter.fromJson(reader)
                    
                    if (sections == null) {
                        errors += Util.unexpectedNull("sections", "sections", reader).message
                        hasErrors = true
                    }
                }

                2 -> {
                    type = statusAdapter.fromJson(reader)
                    
                    if (type == null) {
                        errors += Util.unexpectedNull("__type", "__type", reader).message
                        hasErrors = true
                    }
                }

                3 -> {
                    objectId = statusAdapter.fromJson(reader)
                    
                    if (objectId == null) {
                        errors += Util.unexpectedNull("objectId", "objectId", reader).message
                        hasErrors = true
                    }
                }

                4 -> {
                    className = statusAdapter.fromJson(reader)
                    
                    if (className == null) {
                        errors += Util.unexpectedNull("className", "className", reader).message
                        hasErrors = true
                    }
                }

            }
        }
        reader.endObject()
        // Thrown after endObject, so the reader is already past the object. For example, {"blocs":
        // null, "objectId": null} gives two lines in the message.
        if (hasErrors) throw JsonDataException(errors.joinToString("\n"))

        val result = WorkerCertificateAndDegreePageOutput(blocs = blocs ?: emptyList(),
            sections = sections ?: emptyList())
        // Base-class fields are assigned after construction because they are not constructor
        // parameters, and only when their key was present.
        type?.let { result.type = it }
        objectId?.let { result.objectId = it }
        className?.let { result.className = it }
        return result
    }

    override fun toJson(writer: JsonWriter, value: WorkerCertificateAndDegreePageOutput?) {
        if(value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are always written, the lists through the same adapters used for reading.
        writer.beginObject()
        writer.name("blocs")
        blocsAdapter.toJson(writer, value.blocs)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("__type")
        statusAdapter.toJson(writer, value.type)
        writer.name("objectId")
        statusAdapter.toJson(writer, value.objectId)
        writer.name("className")
        statusAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
