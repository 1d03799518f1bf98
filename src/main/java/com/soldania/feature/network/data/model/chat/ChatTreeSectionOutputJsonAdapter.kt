/*
 * Reads and writes one chat tree section: required id and title strings plus a nullable sections
 * list of items. Parsing makes one pass over the keys, gathers every null or missing
 * required-field message, and throws them together. A mask bit records whether sections was
 * present at all. A sections key holding JSON null stays null, while a missing key leaves the
 * constructor's empty-list default.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatTreeSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTreeSectionOutput>() {
    /**
     * Index order matches the when branches in fromJson: 0 is id, 1 is title, 2 is sections.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "sections")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val sectionsAdapter: JsonAdapter<List<ChatTreeItemOutput>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatTreeItemOutput::class.java), emptySet(), "sections")

    override fun fromJson(reader: JsonReader): ChatTreeSectionOutput {
        var id: String? = null
        // Set when id arrives as JSON null, so the check after the loop does not also report it as
        // missing.
        var id_n: Boolean = false
        var title: String? = null
        var title_n: Boolean = false
        var sections: List<ChatTreeItemOutput>? = null
        // Bit 2 is cleared once "sections" has been read
        var mask0: Int = -1
        var problems: Set<String?> = emptySet()
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown key and its value are both skipped, so unexpected fields are
                    // ignored and do not fail parsing.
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
                    sections =  sectionsAdapter.fromJson(reader)
                    // The bit is cleared even for a null list, so null reaches the constructor
                    // unchanged.
                    mask0 = mask0 and 0xfffffffb.toInt()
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
        // Messages are joined by newlines, so a section lacking both id and title reports both in
        // one exception.
        if (problems.isNotEmpty()) {
            throw JsonDataException(problems.joinToString("\n"))
        }
        // From -1, clearing bit 2 gives 0xfffffffb. The !! on id and title hold because any null
        // one has already thrown above.
        if (mask0 == 0xfffffffb.toInt()) {
            return ChatTreeSectionOutput(id!!, title!!, sections)
        }
        // "sections" was absent: use its default value
        return ChatTreeSectionOutput(id!!, title!!)
    }

    override fun toJson(writer: JsonWriter, value: ChatTreeSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("sections")
        // A null list still goes through the list adapter, and whether the key is emitted then
        // depends on the writer's serializeNulls setting.
        sectionsAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatTreeSectionOutput)"
}
