/*
 * Converts between JSON objects and WorkerAddressGetRequest through Moshi's streaming reader and
 * writer. fromJson walks the object once and matches each key against a prebuilt options table. It
 * hands the "category" value to a String adapter obtained from the supplied Moshi and skips every
 * other key. toJson writes that single key back, and it always writes the "category" name, even
 * when the value is null.
 */
package com.soldania.feature.network.service.request.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WorkerAddressGetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<Any?>() {

    /**
     * Index 0 in this table is what selectName returns for "category"; any key not listed yields
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category")

    private val categoryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "category")

    override fun fromJson(reader: JsonReader): Any? {
        var category: String? = null
        val missing = emptySet<String?>()

        reader.beginObject()

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // For input such as {"category":"a","id":5}, "id" takes this branch. selectName leaves
            // an unmatched name unread, so the name is skipped before its value, and only "a" is
            // kept.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> category = categoryAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        when {
            missing.isNotEmpty() -> throw JsonDataException(missing.joinToString("\n"))
        }

        // An absent "category" key leaves the field null rather than failing.
        return WorkerAddressGetRequest(category = category)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Only a null value is rejected here; an object of any other type fails at the cast below
        // with ClassCastException.
        value ?: throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        val instance: WorkerAddressGetRequest = value as WorkerAddressGetRequest
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, instance.category)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerAddressGetRequest)"
}
