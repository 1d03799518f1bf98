/*
 * Reads and writes the top-level chat tree object, whose only key, categories, holds a list of
 * sections. The list adapter comes from a parameterized List type, so Moshi converts each element
 * with the adapter it resolves for the section type. If categories is present but null, a
 * JsonDataException is thrown, while a missing key gives the empty-list default.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatTreeOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTreeOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    private val categoriesAdapter: JsonAdapter<List<ChatTreeSectionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatTreeSectionOutput::class.java), emptySet(), "categories")

    override fun fromJson(reader: JsonReader): ChatTreeOutput {
        var categories: List<ChatTreeSectionOutput>? = null
        // Bit 0 is cleared once "categories" has been read
        var mask0: Int = -1
        var problems: Set<String?> = emptySet()
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categories = categoriesAdapter.fromJson(reader)
                    if (categories == null) {
                        // The mask bit is still cleared on this path, but the problems check below
                        // throws before the mask is used.
                        problems += Util.unexpectedNull("categories", "categories", reader).message
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (problems.isNotEmpty()) {
            throw JsonDataException(problems.joinToString("\n"))
        }
        // -1 with bit 0 cleared is 0xfffffffe. If categories never appeared, the mask stays -1 and
        // the no-argument constructor is used.
        if (mask0 == 0xfffffffe.toInt()) {
            return ChatTreeOutput(categories!!)
        }
        // "categories" was absent: use its default value
        return ChatTreeOutput()
    }

    override fun toJson(writer: JsonWriter, value: ChatTreeOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatTreeOutput)"
}
