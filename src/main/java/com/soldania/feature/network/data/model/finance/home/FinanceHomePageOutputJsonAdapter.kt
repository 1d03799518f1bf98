/*
 * Converts JSON objects to FinanceHomePageOutput and back. The sections list and bloc info are
 * decoded by adapters obtained from Moshi for their own types. fromJson reads keys in any order
 * and collects errors instead of failing fast. sections is the only required field: if it is null
 * or absent, a message is recorded. All collected messages are thrown together as one
 * JsonDataException. The optional __type, objectId and className values are then copied onto the
 * base IziCoreNetworkObject.
 */
package com.soldania.feature.network.data.model.finance.home

import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class FinanceHomePageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

    /**
     * The when branches 0 to 4 in fromJson follow this order, so a reordered list must be matched
     * by renumbered branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sections", "blocInfo", "__type", "objectId", "className"
    )

    /**
     * The adapter is requested for List<FinanceHomeSectionOutput>, so each element goes through
     * whatever adapter Moshi supplies for FinanceHomeSectionOutput, and any error from it
     * propagates out of fromJson.
     */
    private val sectionsAdapter: JsonAdapter<List<FinanceHomeSectionOutput>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FinanceHomeSectionOutput::class.java
            ),
            emptySet(),
            "sections"
        )

    /**
     * Bloc info is delegated to Moshi's adapter for DSBlocInfoOutput.
     */
    private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput?> =
        moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

    /**
     * This String adapter is used only for the three metadata keys, not for any page content.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): Any? {
        // Using a Set means a repeated identical message is reported only once.
        var errors = emptySet<String>()

        // Champs
        var sections: List<FinanceHomeSectionOutput>? = null
        var blocInfo: DSBlocInfoOutput? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Flags non‑null
        var allowedNullSections = false

        // Unknown keys are skipped together with their values, so new server fields do not break
        // parsing.
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> { reader.skipName(); reader.skipValue() }

                // ---------------- sections ----------------
                0 -> {
                    // A sections value that is present but null records an error. The flag then
                    // stops the missing check from adding a second message for the same key.
                    val value = sectionsAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util
                            .unexpectedNull("sections", "sections", reader)
                            .message!!
                        allowedNullSections = true
                    } else {
                        sections = value
                    }
                }

                // ---------------- blocInfo ----------------
                1 -> {
                    // nullable → pas de Util.unexpectedNull
                    val value = blocInfoAdapter.fromJson(reader)
                    // blocInfo stays null both when the key is absent and when its value is null,
                    // and neither case adds an error.
                    blocInfo = value
                }

                // ---------------- __type ----------------
                2 -> {
                    // Metadata keys reject an explicit null but may be absent without any error.
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util
                            .unexpectedNull("__type", "__type", reader)
                            .message!!
                    } else {
                        type = value
                    }
                }

                // ---------------- objectId ----------------
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util
                            .unexpectedNull("objectId", "objectId", reader)
                            .message!!
                    } else {
                        objectId = value
                    }
                }

                // ---------------- className ----------------
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util
                            .unexpectedNull("className", "className", reader)
                            .message!!
                    } else {
                        className = value
                    }
                }
            }
        }
        reader.endObject()

        // ---------------- Vérifier missing properties ----------------
        if (!allowedNullSections && sections == null) {
            // This message is added only when the sections key never appeared at all.
            errors = errors + Util
                .missingProperty("sections", "sections", reader)
                .message!!
        }

        // Past this check, sections is known to be non-null, so the sections!! used to build the
        // page cannot throw.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // ---------------- Construire output ----------------
        val value = FinanceHomePageOutput(sections!!, blocInfo) as IziCoreNetworkObject

        // Metadata is assigned only when present, leaving the base object's properties unchanged
        // otherwise.
        if (type != null) value.type = type
        if (objectId != null) value.objectId = objectId
        if (className != null) value.className = className

        return value
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Null input throws. Wrapping the adapter with nullSafe() is how callers write null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Any value that is not a FinanceHomePageOutput fails here with a ClassCastException.
        val home = value as FinanceHomePageOutput

        writer.beginObject()

        writer.name("sections")
        sectionsAdapter.toJson(writer, home.sections)

        writer.name("blocInfo")
        blocInfoAdapter.toJson(writer, home.blocInfo)

        // The metadata is written under the same keys that fromJson reads, so a JSON round trip
        // keeps it.
        writer.name("__type")
        stringAdapter.toJson(writer, home.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, home.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, home.className)

        writer.endObject()
    }

    /**
     * The text only identifies the adapter in logs and error output.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(FinanceHomePageOutput)"
}
