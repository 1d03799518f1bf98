/*
 * Parses and writes a chat tree item with Moshi: required strings id, title and taxonomy, plus an
 * optional question. fromJson reads the object in one pass and matches each key to an index in
 * options. It collects every null or missing required field into a set of messages and throws them
 * together as one JsonDataException. A bit mask records whether question appeared, which chooses
 * between the full constructor and the one that leaves question at its default.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatTreeItemOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTreeItemOutput>() {
    /**
     * The order of these names fixes indices 0 to 3 in fromJson, so reordering them without
     * changing the when branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "taxonomy", "question")

    /**
     * This one String adapter reads id, title and taxonomy, and the null checks below depend on it
     * returning null for a JSON null.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val questionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "question")

    override fun fromJson(reader: JsonReader): ChatTreeItemOutput {
        var id: String? = null
        // Set when id arrives as an explicit null, so that field is reported once as an unexpected
        // null and not again as missing.
        var id_n: Boolean = false
        var title: String? = null
        var title_n: Boolean = false
        var taxonomy: String? = null
        var taxonomy_n: Boolean = false
        var question: String? = null
        // Bit 3 is cleared once "question" has been read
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
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        problems += Util.unexpectedNull("id", "id", reader).message
                        id_n = true
                    }
                }

                1 -> {
                    title = idAdapter.fromJson(reader)
                    if (title == null) {
                        problems += Util.unexpectedNull("title", "title", reader).message
                        title_n = true
                    }
                }

                2 -> {
                    taxonomy = idAdapter.fromJson(reader)
                    if (taxonomy == null) {
                        problems += Util.unexpectedNull("taxonomy", "taxonomy", reader).message
                        taxonomy_n = true
                    }
                }

                3 -> {
                    question = questionAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so a null question is
                    // passed to the constructor and does not fall back to the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        if (!(id_n || id != null)) {
            problems += Util.missingProperty("id", "id", reader).message
        }
        if (!(title_n || title != null)) {
            problems += Util.missingProperty("title", "title", reader).message
        }
        if (!(taxonomy_n || taxonomy != null)) {
            problems += Util.missingProperty("taxonomy", "taxonomy", reader).message
        }
        if (problems.isNotEmpty()) {
            throw JsonDataException(problems.joinToString("\n"))
        }
        // Starting from -1 (all bits set), reading question leaves exactly 0xfffffff7, and -1
        // means the key never appeared. The !! calls hold because any null required field has
        // already added a message and thrown above.
        if (mask0 == 0xfffffff7.toInt()) {
            return ChatTreeItemOutput(id!!, title!!, taxonomy!!, question)
        }
        // "question" was absent: use its default value
        return ChatTreeItemOutput(id!!, title!!, taxonomy!!)
    }

    override fun toJson(writer: JsonWriter, value: ChatTreeItemOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("taxonomy")
        idAdapter.toJson(writer, value.taxonomy)
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatTreeItemOutput)"
}
