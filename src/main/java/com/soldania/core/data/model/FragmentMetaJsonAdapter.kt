package com.soldania.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [FragmentMetaJsonAdapter] is used by moshi to serialize and deserialize instances of class
 * [FragmentMeta] from / into JSON object
 */
class FragmentMetaJsonAdapter(moshi: Moshi) : JsonAdapter<FragmentMeta>() {
    // Single instance of [JsonReader.Options] that contains all the keys from class FragmentMeta
    private val options = JsonReader.Options.of(
        "fragmentName"
    )

    // [JsonAdapter] responsible for deserializing keys of type String
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "fragmentName"
    )

    /**
     * Errors for null or absent keys are collected and thrown together as one JsonDataException,
     * rather than failing on the first one.
     */
    override fun fromJson(reader: JsonReader): FragmentMeta {
        // error messages collected while reading
        var errors: Set<String?> = emptySet()

        // start of json object
        reader.beginObject()

        // keys from the json object read into local variable
        var fragmentName: String? = null

        // Keep track of whether the key was present with a null value
        var anyMissing = false

        // Iterate through each key in the JsonReader
        while (reader.hasNext()) {
            // Select corresponding keys from list of [options] that was initialized
            when (reader.selectName(options)) {
                -1 -> {
                    // Key not found in list of options, skip it
                    reader.skipName()
                    // selectName returning -1 leaves the name unread, so skipName consumes the
                    // unknown key before skipValue drops its value.
                    reader.skipValue()
                }
                // Case for 0 corresponds to key "fragmentName"
                0 -> {
                    // deserialize json value to corresponding kotlin class
                    val item = stringAdapter.fromJson(reader)
                    // null value for key is disallowed, don't assign else record an error
                    when (item == null) {
                        false -> fragmentName = item
                        else -> {
                            errors = errors + Util.unexpectedNull("fragmentName", "fragmentName", reader).message
                            // Marks the key as present but null, so the missing-property check
                            // below does not add a second error for it.
                            anyMissing = true
                        }
                    }
                }
            }
        }
        // end of object
        reader.endObject()

        // record an error since the key was not present at all
        when {
            // Reached with a null only when the key never appeared, because a null value sets
            // anyMissing.
            !anyMissing && fragmentName == null -> {
                errors = errors + Util.missingProperty("fragmentName", "fragmentName", reader).message
            }
        }

        // throw exception if any of the fields are missing or null, with all collected messages
        if (errors.isNotEmpty()) {
            // Messages are joined one per line. After this check fragmentName cannot be null,
            // since every path leaving it null has added an error.
            throw JsonDataException(errors.joinToString("\n"))
        }

        // return the data class
        return FragmentMeta(fragmentName!!)
    }

    /**
     * A null value throws. Callers that need null written must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FragmentMeta?) {
        // Throw if the data class being serialized is null
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // open curly braces
        writer.beginObject()
        // The key written must match the name in options, or fromJson would skip it and report it
        // missing.
        writer.name("fragmentName")
        stringAdapter.toJson(writer, value.fragmentName)
        // close curly braces
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FragmentMeta)"
}
