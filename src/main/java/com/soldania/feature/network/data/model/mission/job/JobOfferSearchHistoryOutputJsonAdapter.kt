/*
 * Converts JobOfferSearchHistoryOutput to and from JSON with Moshi, and both of its properties are
 * required. fromJson records each key's value or its explicit null, then adds missing-property
 * messages for keys never seen. It throws once with all messages before calling the constructor,
 * after which the __type, objectId and className keys are assigned onto the new object. toJson
 * writes the five keys in option-table order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date
import com.soldania.core.network.model.type

class JobOfferSearchHistoryOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferSearchHistoryOutput>() {
    /**
     * A key's position in this list is the number selectName returns and the branch fromJson
     * takes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value", "latestSearchDate", "__type","objectId","className"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "value")

    /**
     * The Moshi instance must supply an adapter for Date; the lookup happens when this adapter is
     * built, not on first use.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "latestSearchDate")

    override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(").append("JobOfferSearchHistoryOutput").append(')') }

    override fun fromJson(reader: JsonReader): JobOfferSearchHistoryOutput {
        // Messages from all properties are collected so that one exception reports them together.
        var errors = emptySet<String?>()
        reader.beginObject()
        var value: String? = null
        // Marks a key that was present with a JSON null so it is not also reported as missing.
        var value_set = false
        var latestSearchDate: Date? = null
        var latestSearchDate_set = false
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = stringAdapter.fromJson(reader)
                    // The messages use the property name value_ alongside the JSON name value,
                    // both here and in the missing-property check.
                    if (_v == null) {errors += unexpectedNull("value_", "value", reader).message; value_set = true} else { value = _v }
                }
                1 -> {
                    // The Date adapter supplied by Moshi decides which date formats are accepted;
                    // a JSON null records an error and sets the flag.
                    val _v = dateAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("latestSearchDate", "latestSearchDate", reader).message; latestSearchDate_set = true} else { latestSearchDate = _v }
                }
                2 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("__type", "__type", reader).message} else { type = _v }
                }
                3 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("objectId", "objectId", reader).message} else { objectId = _v }
                }
                4 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {errors += unexpectedNull("className", "className", reader).message} else { className = _v }
                }
            }
        }
        reader.endObject()

        // Only a key never seen at all reaches this message: without a value key, value is null
        // and value_set is false.
        if (!value_set && value == null) {errors += missingProperty("value_", "value", reader).message}

        if (!latestSearchDate_set && latestSearchDate == null) {errors += missingProperty("latestSearchDate", "latestSearchDate", reader).message}

        // Throwing before construction guarantees that the !! calls below see non-null values.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Metadata present in the JSON overwrites the new object's values, and absent keys leave
        // them untouched.
        return JobOfferSearchHistoryOutput(value!!, latestSearchDate!!).apply {
            if (type != null) {this.type = type!!}
            if (objectId != null) {this.objectId = objectId!!}
            if (className != null) {this.className = className!!}
        }
    }

    override fun toJson(writer: JsonWriter, value_: JobOfferSearchHistoryOutput?) {
        // Null is refused; nullSafe() is needed to write a nullable entry.
        if (value_ == null) {throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")}

        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("latestSearchDate")
        dateAdapter.toJson(writer, value_.latestSearchDate)
        writer.name("__type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }
}
