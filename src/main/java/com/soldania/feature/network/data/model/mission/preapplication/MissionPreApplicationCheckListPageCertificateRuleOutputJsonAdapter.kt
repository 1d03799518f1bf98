/*
 * Converts a certificate rule between JSON and the model with Moshi, handling the one and and keys
 * plus __type, objectId and className from the base object. fromJson gathers null errors for the
 * three string keys into one set and throws a single JsonDataException once the object is fully
 * read. Only then does it build the model and copy in any base fields it found. toJson writes all
 * five keys in the order of options.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class MissionPreApplicationCheckListPageCertificateRuleOutputJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<MissionPreApplicationCheckListPageCertificateRuleOutput?>() {

    /**
     * The indices of these keys are what selectName returns and what the when branches in fromJson
     * match, so both lists move together.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of(
        "one",
        "and",
        "__type",
        "objectId",
        "className"
    )

    private val oneAdapter = moshi.adapter<MissionPreApplicationCheckListCertificateOutput?>(
        MissionPreApplicationCheckListCertificateOutput::class.java,
        emptySet(),
        "one"
    )

    private val andAdapter = moshi.adapter<List<MissionPreApplicationCheckListCertificateOutput>?>(
        Types.newParameterizedType(
            List::class.java,
            MissionPreApplicationCheckListCertificateOutput::class.java
        ),
        emptySet(),
        "and"
    )

    /**
     * Shared by all three base string keys.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MissionPreApplicationCheckListPageCertificateRuleOutput {
        var one: MissionPreApplicationCheckListCertificateOutput? = null
        var and: List<MissionPreApplicationCheckListCertificateOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        var errors = setOf<String?>()

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither one nor and is required, so null or absent values raise no error, and {}
                // yields a rule with both null.
                0 -> one = oneAdapter.fromJson(reader)
                1 -> and = andAdapter.fromJson(reader)
                // An explicit null for a base string key is an error, while leaving the key out is
                // not.
                2 -> __type = stringAdapter.fromJson(reader).apply {
                    if (this == null) errors += Util.unexpectedNull("__type", "__type", reader).message
                }
                3 -> objectId = stringAdapter.fromJson(reader).apply {
                    if (this == null) errors += Util.unexpectedNull("objectId", "objectId", reader).message
                }
                4 -> className = stringAdapter.fromJson(reader).apply {
                    if (this == null) errors += Util.unexpectedNull("className", "className", reader).message
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Errors are a set, so duplicate messages are kept once in the newline-joined text.
        if (errors.isNotEmpty()) {
            throw com.squareup.moshi.JsonDataException(errors.joinToString("\n"))
        }

        return MissionPreApplicationCheckListPageCertificateRuleOutput(
            one = one,
            and = and,
        ).apply {
            // Base fields are assigned only when a value was read.
            if (__type != null) this.type = __type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MissionPreApplicationCheckListPageCertificateRuleOutput?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("one")
        oneAdapter.toJson(writer, value.one)
        writer.name("and")
        andAdapter.toJson(writer, value.and)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionPreApplicationCheckListPageCertificateRuleOutput)"
}
