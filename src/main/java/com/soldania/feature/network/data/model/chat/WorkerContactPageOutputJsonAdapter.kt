/*
 * Reads and writes WorkerContactPageOutput as JSON. fromJson walks the object once, sending each
 * known key, by its index in options, to a String, Int, list or contact adapter, while flags
 * record which keys appeared. After the object closes, it adds a missing-property message for each
 * of sla, methods and contact that never appeared, and throws one JsonDataException if any message
 * was collected. Otherwise it builds the page, choosing the constructor call by whether title was
 * present, and sets type, objectId and className when they were given. toJson writes all seven
 * keys in a fixed order.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerContactPageOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerContactPageOutput>() {
    /**
     * The index of each name is the value selectName returns, matched by when branches 0 to 6;
     * reordering this list without the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "sla", "methods", "contact",
        "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This adapter is looked up with the primitive int type, which is the type sla has.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sla")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "DEPRECATION_ERROR")
    /**
     * The type is built as List of WorkerContactMethodOutput, so Moshi reads the JSON array with
     * its adapter for that element type.
     */
    private val listAdapter: JsonAdapter<List<WorkerContactMethodOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WorkerContactMethodOutput::class.java),
                emptySet(), "methods")

    private val contactAdapter: JsonAdapter<WorkerContactHourOutput> =
        moshi.adapter(WorkerContactHourOutput::class.java, emptySet(), "contact")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): WorkerContactPageOutput {
        // A Set of messages makes repeats collapse into one. Collecting them instead of throwing
        // at once lets one exception name every bad or missing key.
        var errors = emptySet<String?>()
        reader.beginObject()
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var title: String? = null
        var sla: Int? = null
        var methods: List<WorkerContactMethodOutput>? = null
        var contact: WorkerContactHourOutput? = null
        // The _set flags track whether a key appeared, separately from its value: a key given as
        // null is marked set, leaves its value null and adds an error.
        var title_set = false
        var sla_set = false
        var methods_set = false
        var contact_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are skipped, so extra JSON fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("title", "title",
                            reader).message
                    } else {
                        title = _v
                    }
                    // title counts as present even when it is null, so a null title is an error,
                    // while an absent title falls back to the default.
                    title_set = true
                }
                1 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("sla", "sla", reader).message
                    } else {
                        sla = _v
                    }
                    sla_set = true
                }
                2 -> {
                    val _v = listAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("methods", "methods",
                            reader).message
                    } else {
                        methods = _v
                    }
                    methods_set = true
                }
                3 -> {
                    val _v = contactAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("contact", "contact",
                            reader).message
                    } else {
                        contact = _v
                    }
                    contact_set = true
                }
                4 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("__type", "__type",
                            reader).message
                    } else {
                        type = _v
                    }
                }
                5 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("objectId",
                            "objectId", reader).message
                    } else {
                        objectId = _v
                    }
                }
                6 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("className",
                            "className", reader).message
                    } else {
                        className = _v
                    }
                }
            }
        }
        reader.endObject()
        // title has no check here because it has a default. For example, JSON holding only title
        // gives three missing-property messages joined by newlines in one exception.
        if (!sla_set)
            errors += Util.missingProperty("sla", "sla", reader).message
        if (!methods_set)
            errors += Util.missingProperty("methods", "methods", reader).message
        if (!contact_set)
            errors += Util.missingProperty("contact", "contact", reader).message

        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // Without a "title" in the JSON the constructor's default title is used.
        val _result =
            if (title_set)
                // Every non-null assertion holds here: each required key was seen, and any null
                // value would have added an error and thrown above.
                WorkerContactPageOutput(
                    title!!,
                    sla!!,
                    methods!!,
                    contact!!
                )
            else
                WorkerContactPageOutput(
                    sla = sla!!,
                    methods = methods!!,
                    contact = contact!!
                )
        // The shared fields are assigned only when the JSON supplied them, so an absent one keeps
        // the value from the constructed object.
        type?.let { _result.type = it }
        objectId?.let { _result.objectId = it }
        className?.let { _result.className = it }
        return _result
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "DEPRECATION_ERROR")
    /**
     * A null page is rejected rather than written as JSON null. The seven keys are always written,
     * and title is included even when it holds the default.
     */
    override fun toJson(writer: JsonWriter, value: WorkerContactPageOutput?) {
            if (value == null)
                throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            writer.beginObject()
            writer.name("title")
                stringAdapter.toJson(writer, value.title)
            writer.name("sla")
                intAdapter.toJson(writer, value.sla)
            writer.name("methods")
                listAdapter.toJson(writer, value.methods)
            writer.name("contact")
                contactAdapter.toJson(writer, value.contact)
            writer.name("__type")
                stringAdapter.toJson(writer, value.type)
            writer.name("objectId")
                stringAdapter.toJson(writer, value.objectId)
            writer.name("className")
                stringAdapter.toJson(writer, value.className)
            writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerContactPageOutput)"
}
