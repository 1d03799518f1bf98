package objectstore

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Keeps one object of a single type on disk as JSON; a missing or unreadable file reads as null.
 */
class ObjectStore(
    private val file: File,
    private val type: Class<*>,
    private val moshi: Moshi
) {

    /**
     * Hands out one store per class, each in its own file under the app's files directory.
     */
    class Provider @Inject constructor(
        @ApplicationContext private val context: Context,
        private val moshi: Moshi
    ) {
        fun provide(type: Class<*>): ObjectStore =
            ObjectStore(File(File(context.filesDir, DIRECTORY), type.name), type, moshi)
    }

    @Throws(FileNotFoundException::class)
    @Synchronized
    fun save(value: Any) {
        file.parentFile?.mkdirs()
        @Suppress("UNCHECKED_CAST")
        val json = (moshi.adapter(type) as com.squareup.moshi.JsonAdapter<Any>).toJson(value)
        file.writeText(json)
    }

    @Synchronized
    fun load(): Any? = try {
        if (file.exists()) moshi.adapter(type).fromJson(file.readText()) else null
    } catch (e: Exception) {
        null
    }

    @Synchronized
    fun clear() {
        file.delete()
    }

    private companion object {
        const val DIRECTORY = "object_store"
    }
}
