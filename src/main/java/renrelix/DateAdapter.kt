/*
 * Moshi adapter for Date that reads an IziCoreNetworkDate object through a delegate and converts
 * its iso string with DateConverter. It writes by formatting the date back into that object. The
 * factory matches only the exact Date class and wraps both adapters in nullSafe, so JSON null
 * reads as null.
 */
package renrelix

import com.soldania.core.network.model.IziCoreNetworkDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.pointer.DateConverter
import java.lang.reflect.Type
import java.util.Date

class DateAdapter private constructor(
    private val delegate: JsonAdapter<IziCoreNetworkDate>,
    private val converter: DateConverter
) : JsonAdapter<Date>() {

    override fun toJson(writer: JsonWriter, value: Date?) {
        writeDate(writer, value)
    }

    override fun fromJson(reader: JsonReader): Date? {
        val dateObject = delegate.fromJson(reader) ?: return null
        return converter.parse(dateObject.iso)
    }

    fun writeDate(writer: JsonWriter, date: Date?) {
        // A null date writes nothing here; through the nullSafe wrapper from the factory, null is
        // written before this is reached.
        date ?: return

        delegate.toJson(
            writer,
            IziCoreNetworkDate(
                converter.format(date)
            )
        )
    }

    class DateAdapterFactory : JsonAdapter.Factory {

        override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi
        ): JsonAdapter<*>? {
            if (type != Date::class.java) {
                return null
            }
            val networkDateAdapter = moshi
                .adapter(IziCoreNetworkDate::class.java)
                .nullSafe()
            return DateAdapter(networkDateAdapter, DateConverter).nullSafe()
        }
    }
}
