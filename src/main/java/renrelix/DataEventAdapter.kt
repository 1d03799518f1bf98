/*
 * Moshi adapter for DataEvent that picks the variant from the next JSON token: a string becomes
 * StringData, and an object is decoded as AiDataMessage into AiData. Writing reverses that choice.
 * The nested factory serves only the exact DataEvent class.
 */
package renrelix

import com.soldania.core.network.sse.internal.AiDataMessage
import com.soldania.core.network.sse.internal.DataEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class DataEventAdapter private constructor(
    private val aiDataAdapter: JsonAdapter<AiDataMessage>
) : JsonAdapter<DataEvent>() {

    override fun toJson(writer: JsonWriter, value: DataEvent?) {
        writeEvent(writer, value)
    }

    override fun fromJson(jsonReader: JsonReader): DataEvent? {
        return when (jsonReader.peek()) {
            JsonReader.Token.STRING -> DataEvent.StringData(jsonReader.nextString())
            // If the message adapter returns null, the whole event reads as null.
            JsonReader.Token.BEGIN_OBJECT -> DataEvent.AiData(aiDataAdapter.fromJson(jsonReader) ?: return null)
            else -> {
                // Numbers, booleans, arrays and nulls are consumed so the reader stays positioned
                // past the value, then read as null.
                jsonReader.skipValue()
                null
            }
        }
    }

    fun writeEvent(jsonWriter: JsonWriter, event: DataEvent?) {
        when (event) {
            is DataEvent.StringData -> jsonWriter.value(event.value)
            is DataEvent.AiData -> aiDataAdapter.toJson(jsonWriter, event.value)
            null -> jsonWriter.nullValue()
        }
    }

    class DataEventAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (type != DataEvent::class.java) {
                return null
            }
            val aiDataAdapter = moshi.adapter(AiDataMessage::class.java)
            return DataEventAdapter(aiDataAdapter)
        }
    }
}
