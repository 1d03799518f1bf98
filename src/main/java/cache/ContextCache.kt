package cache

import android.content.Context
import android.util.SparseArray
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Themed wrappers of a context, one per theme, kept while the context lives and the wrapper is in use: a screen that
 * inflates again under the same theme gets the same wrapper (and so the same view pool key).
 */
@Singleton
class ContextCache @Inject constructor() {
    private val wrappers = WeakHashMap<Context, SparseArray<WeakReference<ContextThemeWrapper>>>()

    fun themedContext(context: Context, @StyleRes themeResId: Int): ContextThemeWrapper {
        val byTheme = wrappers.getOrPut(context) { SparseArray() }
        return byTheme.get(themeResId)?.get() ?: ContextThemeWrapper(context, themeResId).also { byTheme.put(themeResId, WeakReference(it)) }
    }
}
