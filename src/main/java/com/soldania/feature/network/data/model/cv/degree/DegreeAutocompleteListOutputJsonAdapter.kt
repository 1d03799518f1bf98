/*
 * Converts DegreeAutocompleteListOutput to and from JSON with Moshi. Both lists are required
 * constructor properties with no defaults, so fromJson reports each one that is missing or null,
 * gathering every problem before throwing a single JsonDataException. __type, objectId and
 * className are optional strings set on the object after it is constructed. toJson writes all five
 * keys in a fixed order.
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

class DegreeAutocompleteListOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DegreeAutocompleteListOutput>() {
    /**
     * selectName returns the position of the name in this list, and the when branches match on it,
     * so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("degrees", "degreeTypes",
        "__type", "objectId", "className")

    /**
     * The nested parameterized type asks Moshi for List<Pointer<DegreeOutput>>, so each element is
     * parsed by the Pointer adapter.
     */
    private val degreesAdapter: JsonAdapter<List<Pointer<DegreeOutput>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Pointer::class.java, DegreeOutput::class.java)),
            emptySet(), "degrees")

    private val degreeTypesAdapter: JsonAdapter<List<Pointer<DegreeTypeOutput>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Pointer::class.java, DegreeTypeOutput::class.java)),
            emptySet(), "degreeTypes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "__type")

    override fun fromJson(reader: JsonReader): DegreeAutocompleteListOutput {
        var errors: Set<String?> = emptySet()
        var degrees: List<Pointer<DegreeOutput>>? = null
        var degreeTypes: List<Pointer<DegreeTypeOutput>>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // false once the property was read as an explicit null
        var mask0 = true
        // Same flag for degreeTypes.
        var mask1 = true

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    degrees = degreesAdapter.fromJson(reader)
                    if (degrees == null) {
                        errors = errors + EventModel.unexpectedNull("degrees", "degrees", reader).message
                        // This marks the key as seen, so the missing-property check after the loop
                        // does not add a second message for it.
                        mask0 = false
                    }
                }
                1 -> {
                    degreeTypes = degreeTypesAdapter.fromJson(reader)
                    if (degreeTypes == null) {
                        errors = errors + EventModel.unexpectedNull("degreeTypes", "degreeTypes", reader).message
                        mask1 = false
                    }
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only a key that never appeared reaches this point with its flag still true. For example,
        // {"degrees": null} yields an unexpected-null message for degrees and a missing-property
        // message for degreeTypes, and both are thrown together.
        if (mask0 && degrees == null) {
            errors = errors + EventModel.missingProperty("degrees", "degrees", reader).message
        }
        if (mask1 && degreeTypes == null) {
            errors = errors + EventModel.missingProperty("degreeTypes", "degreeTypes", reader).message
        }
        // The messages are joined with newlines so every problem shows in the one exception.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Both lists are non-null here, because any null or absent list would have raised above.
        val output = DegreeAutocompleteListOutput(
            degrees!!,
            degreeTypes!!
        )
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

    override fun toJson(writer: JsonWriter, value_: DegreeAutocompleteListOutput?) {
        if (value_ == null) {
            // Null values are refused; the message points to nullSafe() for nullable use.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        writer.beginObject()
        writer.name("degrees")
        degreesAdapter.toJson(writer, value.degrees)
        writer.name("degreeTypes")
        degreeTypesAdapter.toJson(writer, value.degreeTypes)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String  = "GeneratedJsonAdapter(DegreeAutocompleteListOutput)"
}
