/*
 * Reads and writes JobOfferRelevancyOutput JSON with Moshi, and all four of its properties are
 * required. fromJson walks the keys once, recording values and explicit nulls, then checks for
 * keys never seen. It throws one JsonDataException listing every problem, and only if there were
 * none does it call the constructor. The __type, objectId and className keys are assigned onto the
 * constructed object, and toJson writes the same seven keys back in option-table order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.soldania.core.network.model.type

class JobOfferRelevancyOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferRelevancyOutput>() {
    /**
     * selectName returns a key's position in this list, and that position is the branch number
     * matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionToPerform","totalAction","title","subtitle","__type","objectId","className"
    )

    /**
     * Looked up for the primitive int type and used for both counts.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "actionToPerform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("JobOfferRelevancyOutput").append(')') }

    override fun fromJson(reader: JsonReader): JobOfferRelevancyOutput {
        // Collects messages from every property so that all problems surface in one exception.
        var errors = emptySet<String?>()
        reader.beginObject()
        var actionToPerform: Int? = null
        // Set when the key was present but null, so the check after the loop does not also report
        // it as missing.
        var actionToPerform_set = false
        var totalAction: Int? = null
        var totalAction_set = false
        var title: String? = null
        var title_set = false
        var subtitle: String? = null
        var subtitle_set = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the option list are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = intAdapter.fromJson(reader)
                    // With {"actionToPerform": null}, the unexpected-null message is recorded and
                    // the flag set, and the loop carries on to the remaining keys.
                    if (_v == null) {errors += unexpectedNull("actionToPerform", "actionToPerform", reader).message; actionToPerform_set = true} else { actionToPerform = _v }
                }
                1 -> {
                    val _v = intAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("totalAction", "totalAction", reader).message; totalAction_set = true} else { totalAction = _v }
                }
                2 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("title", "title", reader).message; title_set = true} else { title = _v }
                }
                3 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("subtitle", "subtitle", reader).message; subtitle_set = true} else { subtitle = _v }
                }
                4 -> {
                    val _v = stringAdapter.fromJson(reader)
                    // A null metadata value is reported, but with no flag it cannot lead to a
                    // missing-property message.
                    if (_v == null) {errors += unexpectedNull("__type", "__type", reader).message} else { type = _v }
                }
                5 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("objectId", "objectId", reader).message} else { objectId = _v }
                }
                6 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("className", "className", reader).message} else { className = _v }
                }
            }
        }
        reader.endObject()

        // Reached only for keys never seen at all: an object without actionToPerform leaves the
        // value null and the flag false.
        if (!actionToPerform_set && actionToPerform == null) {errors += missingProperty("actionToPerform", "actionToPerform", reader).message}

        if (!totalAction_set && totalAction == null) {errors += missingProperty("totalAction", "totalAction", reader).message}

        if (!title_set && title == null) {errors += missingProperty("title", "title", reader).message}

        if (!subtitle_set && subtitle == null) {errors += missingProperty("subtitle", "subtitle", reader).message}

        // Throwing here, after all checks, is what keeps the !! calls below from failing.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // No property has a default, so the constructor is called directly without a bit mask.
        return JobOfferRelevancyOutput(
            actionToPerform!!,
            totalAction!!,
            title!!,
            subtitle!!
        ).apply {
            // Only metadata actually present in the JSON overwrites the object's values.
            if (type != null) {this.type = type!!}
            if (objectId != null) {this.objectId = objectId!!}
            if (className != null) {this.className = className!!}
        }
    }

    override fun toJson(writer: JsonWriter, value_: JobOfferRelevancyOutput?) {
        // Null input is rejected; a caller wraps the adapter with nullSafe() to write nullable
        // values.
        if (value_ == null) {throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")}

        writer.beginObject()
        writer.name("actionToPerform")
        intAdapter.toJson(writer, value_.actionToPerform)

        writer.name("totalAction")
        intAdapter.toJson(writer, value_.totalAction)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        
        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
