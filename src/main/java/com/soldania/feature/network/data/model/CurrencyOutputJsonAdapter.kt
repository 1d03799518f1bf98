/*
 * Converts CurrencyOutput to and from JSON. When reading, it matches each key by index, fills
 * locals that default to the constructor defaults, and collects null-value errors. All errors are
 * thrown together once the object has been fully read. After the object is built, the inherited
 * __type, objectId and className fields are copied onto it. When writing, it emits all six keys in
 * a fixed order.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty

class CurrencyOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrencyOutput>() {

    /**
     * selectName returns the position of a name in this list. Positions 0 to 2 are constructor
     * parameters and 3 to 5 are inherited properties, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "type",
        "isCents",
        "__type",
        "objectId",
        "className"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "value"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isCents"
    )

    override fun fromJson(reader: JsonReader): CurrencyOutput {
        // Errors are collected rather than thrown immediately, so that one exception lists every
        // field that was null. Because they are kept in a set, repeated identical messages appear
        // only once.
        var errors = setOf<String?>()

        var value_ = 0f
        var type_ = ""
        var isCents_ = false

        // This holds the "__type" key and is separate from type_, which holds the "type" key.
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // A cleared bit marks a constructor parameter that was present in the JSON.
        var mask = -1


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val rawValue = floatAdapter.fromJson(reader)
                    // An explicit JSON null records an error, but the mask bit below is still
                    // cleared because the key was present.
                    if (rawValue == null) {
                        errors += missingProperty("value_", "value", reader).message
                    } else {
                        value_ = rawValue
                    }
                    // Each constructor field clears its own bit: bit 0 for value, bit 1 for type
                    // and bit 2 for isCents.
                    mask = mask and 1.inv()
                }
                1 -> {
                    val rawType = stringAdapter.fromJson(reader)
                    if (rawType == null) {
                        errors += missingProperty("type", "type", reader).message
                    } else {
                        type_ = rawType
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    val rawIsCents = booleanAdapter.fromJson(reader)
                    if (rawIsCents == null) {
                        errors += missingProperty("isCents", "isCents", reader).message
                    } else {
                        isCents_ = rawIsCents
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors += missingProperty("__type", "__type", reader).message
                    }
                }
                4 -> {
                    val rowObjectId = stringAdapter.fromJson(reader)
                    if (rowObjectId == null) {
                        errors += missingProperty("objectId", "objectId", reader).message
                    } else {
                        objectId = rowObjectId
                    }
                }
                5 -> {
                    val rowClassName = stringAdapter.fromJson(reader)
                    if (rowClassName == null) {
                        errors += missingProperty("className", "className", reader).message
                    } else {
                        className = rowClassName
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it has not consumed the name, so the name must be
                    // skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is thrown only after endObject, so the reader has already moved past the whole
        // object.
        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // If all three constructor keys were present, the mask is -1 & ~1 & ~2 & ~4 = -8. If only
        // value and type were present, it is -1 & ~1 & ~2 = -4, and the else branch is taken. Both
        // branches pass the values read or their defaults.
        val result = if (mask == -8) {
            CurrencyOutput(
                value = value_,
                type = type_ as String,
                isCents = isCents_,
            )
        } else {
            CurrencyOutput(
                value = value_,
                type = type_.takeIf(String::isNotEmpty).orEmpty(),
                isCents = isCents_,
            )
        }
        // The inherited fields are assigned after construction and only when non-null, so keys
        // that are absent leave them unchanged.
        return result.apply {
            type?.let { this.__type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrencyOutput?) {
        // A null top-level value is rejected here. Callers that need to write nulls must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        floatAdapter.toJson(writer, value.value)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("isCents")
        booleanAdapter.toJson(writer, value.isCents)
        // The three inherited fields are always written after the constructor fields, even when
        // fromJson never saw them.
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    /**
     * This label identifies the adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CurrencyOutput)"
}
