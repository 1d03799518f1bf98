/*
 * Converts the certificate check-list page between JSON and the model with Moshi, reading the two
 * rule lists plus the __type, objectId and className keys kept on the base object. fromJson
 * matches each key by its index in options and collects every problem into one error set. It
 * builds the model only once the whole object has been read, and throws a JsonDataException with
 * all messages joined if any problem arose. toJson writes the same five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class MissionPreApplicationCheckListCertificatePageOutputJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<MissionPreApplicationCheckListCertificatePageOutput?>() {

    /**
     * The order of these keys sets the indices that the when branches in fromJson match on, so
     * adding or reordering keys means updating those branches.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of(
        "rules",
        "desiredRule",
        "__type",
        "objectId",
        "className"
    )

    private val rulesAdapter = moshi.adapter<List<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>>(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                List::class.java,
                MissionPreApplicationCheckListPageCertificateRuleOutput::class.java
            )
        ),
        emptySet(),
        "rules"
    )

    private val desiredRuleAdapter = moshi.adapter<List<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>>(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                List::class.java,
                MissionPreApplicationCheckListPageCertificateRuleOutput::class.java
            )
        ),
        emptySet(),
        "desiredRule"
    )

    /**
     * One String adapter serves __type, objectId and className alike.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MissionPreApplicationCheckListCertificatePageOutput {
        var rules: List<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>? = null
        var desiredRule: List<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // A set, so a repeated message is kept once; errors are gathered rather than thrown at
        // once so that one exception reports every bad key.
        var errors = setOf<String?>()
        // Set once an explicit null for "rules" was reported, so it is not reported again as missing
        var rulesWasNull = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rules = rulesAdapter.fromJson(reader).apply {
                        if (this == null) {
                            errors += Util.unexpectedNull("rules", "rules", reader).message
                            rulesWasNull = true
                        }
                    }
                }
                // desiredRule may be null or absent without any error.
                1 -> desiredRule = desiredRuleAdapter.fromJson(reader)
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
                    // An unknown key is skipped together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // rules is required, so leaving it out of the object adds a missing-property message; for
        // example {"desiredRule": null} fails here.
        if (!rulesWasNull && rules == null) {
            errors += Util.missingProperty("rules", "rules", reader).message
        }

        if (errors.isNotEmpty()) {
            throw com.squareup.moshi.JsonDataException(errors.joinToString("\n"))
        }

        // rules cannot be null here, since a null or absent value added an error and threw above.
        // The base fields are set only when present and left untouched otherwise.
        return MissionPreApplicationCheckListCertificatePageOutput(
            rules = rules!!,
            desiredRule = desiredRule,
        ).apply {
            if (__type != null) this.type = __type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MissionPreApplicationCheckListCertificatePageOutput?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // All five keys are written every time, including desiredRule and the base fields, in the
        // same order as options.
        writer.beginObject()
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.name("desiredRule")
        desiredRuleAdapter.toJson(writer, value.desiredRule)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionPreApplicationCheckListCertificatePageOutput)"
}
