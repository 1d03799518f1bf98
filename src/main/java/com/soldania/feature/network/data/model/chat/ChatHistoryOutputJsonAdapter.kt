/*
 * Reads and writes ChatHistoryOutput as a JSON object with the single key "messages", and hands
 * the array to a Moshi list adapter for ChatMessageOutput. fromJson walks every key, keeps the
 * list and skips unknown keys. It throws only after endObject, so the whole object is consumed
 * before any error is raised. toJson always writes the key, even for an empty list, and rejects a
 * null value.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChatHistoryOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatHistoryOutput>() {
    /**
     * selectName returns 0 for "messages" and -1 for any other name, which matches the two when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messages")

    private val listAdapter: JsonAdapter<
            List<ChatMessageOutput>,
            > =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChatMessageOutput::class.java,
            ),
            emptySet(),
            "history",
        )

    override fun fromJson(reader: JsonReader): ChatHistoryOutput {
        var errors: Set<String?> = emptySet()

        reader.beginObject()

        var history: List<ChatMessageOutput>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value: List<ChatMessageOutput>? = listAdapter.fromJson(reader)

                    // An explicit "messages": null is an error, while a missing key falls back to
                    // an empty list below.
                    if (value == null) {
                        errors += Util.unexpectedNull("history", "messages", reader).message
                    } else {
                        // If the key repeats, the last non-null array wins.
                        history = value
                    }
                }

                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        return ChatHistoryOutput(
            history = history ?: emptyList(),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChatHistoryOutput?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("messages")
        listAdapter.toJson(writer, value.history)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ChatHistoryOutput)"
}
