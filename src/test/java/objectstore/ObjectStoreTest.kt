/*
 * Checks the stores that ObjectStore.Provider hands out by type. A value saved by one store is
 * loaded by another store of the same type until it is cleared. A file that isn't valid JSON loads
 * as null.
 */
package objectstore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ObjectStoreTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val provider = ObjectStore.Provider(context, Moshi.Builder().build())

    @Test
    fun savedValueIsReadBackByAnotherStoreOfTheSameTypeUntilCleared() {
        provider.provide(String::class.java).save("kept")

        val store = provider.provide(String::class.java)
        assertEquals("kept", store.load())

        store.clear()
        // A fresh store after clear finds nothing.
        assertNull(provider.provide(String::class.java).load())
    }

    @Test
    fun unreadableFileReadsAsNothing() {
        // Writes the file the String store reads: object_store under filesDir, named by the
        // class's full name.
        val file = File(File(context.filesDir, "object_store"), String::class.java.name)
        file.parentFile?.mkdirs()
        file.writeText("{not json")

        assertNull(provider.provide(String::class.java).load())
    }
}
