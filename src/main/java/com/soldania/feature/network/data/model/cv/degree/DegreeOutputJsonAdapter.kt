/*
 * Converts DegreeOutput to and from JSON with Moshi. fromJson reads title, type and the three
 * optional strings in one pass, tracks which constructor properties appeared, and throws one
 * JsonDataException listing every null or missing required value. title has a default, so its
 * absence only changes which constructor call is made; type has no default and must be present.
 * toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.degree

import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel

class DegreeOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DegreeOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type",
        "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * The nested Pointer is read and written by the adapter Moshi supplies for
     * Pointer<DegreeTypeOutput>.
     */
    private val pointerAdapter: JsonAdapter<Pointer<DegreeTypeOutput>> =
        moshi.adapter(Types.newParameterizedType(Pointer::class.java, DegreeTypeOutput::class.java),
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): DegreeOutput {
        var errors: Set<String?> = emptySet()
        var title: String? = null
        var type: Pointer<DegreeTypeOutput>? = null
        // This holds the value read for the "__type" key.
        var typer: String? = null
        var objectId: String? = null
        var className: String? = null

        // a cleared bit marks a constructor property that was present in the JSON
        var mask0 = -1
        // false once "type" was read as an explicit null
        var mask1 = true

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        errors = errors + EventModel.unexpectedNull("title", "title", reader).message
                    }
                    // Bit 0 is cleared even for a null title; that null has already been recorded
                    // as an error, so construction is not reached.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = pointerAdapter.fromJson(reader)
                    if (type == null) {
                        errors = errors + EventModel.unexpectedNull("type", "type", reader).message
                        // Setting mask1 to false keeps the check after the loop from also
                        // reporting the key as missing.
                        mask1 = false
                    }
                }
                2 -> {
                    typer = stringAdapter.fromJson(reader)
                    if (typer == null) {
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // type has no default, so an absent key is an error. An explicit null was already reported
        // and cleared mask1.
        if (mask1 && type == null) {
            errors = errors + EventModel.missingProperty("type", "type", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // an absent title takes the constructor's default
        val result = if (mask0 == -2) {
            // Starting from -1 and clearing bit 0 gives -2; for example,
            // {"title":"BSc","type":{...}} takes this branch. With no title, mask0 stays -1 and
            // the else branch applies.
            DegreeOutput(
                title!!,
                type!!
            )
        } else {
            // Only type is passed here, so title takes its constructor default of "".
            DegreeOutput(
                type = type!!
            )
        }
        // These are set only when the key was present; otherwise the constructed object keeps its
        // own values.
        typer?.let {
            result.__type = it
        }
        objectId?.let {
            result.objectId = it
        }
        className?.let {
            result.className = it
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DegreeOutput?) {
        if (value_ == null) {
            // Null values are refused; the message points to nullSafe() for nullable use.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val degreeOutput = value_
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, degreeOutput.title)
        writer.name("type")
        pointerAdapter.toJson(writer, degreeOutput.type)
        writer.name("__type")
        stringAdapter.toJson(writer, degreeOutput.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, degreeOutput.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, degreeOutput.className)
        writer.endObject()
    }

    override fun toString(): String  = "GeneratedJsonAdapter(DegreeOutput)"
}
