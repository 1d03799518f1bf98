package cache

import android.content.Context
import android.util.SparseArray
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import java.util.WeakHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Themed wrappers of a context, one per theme, kept as long as the context lives: a screen that
 * inflates again under the same theme gets the same wrapper (and so the same view pool key).
 */
@Singleton
class ContextCache @Inject constructor() {
    private val wrappers = WeakHashMap<Context, SparseArray<ContextThemeWrapper>>()

    fun themedContext(context: Context, @StyleRes themeResId: Int): ContextThemeWrapper {
        val byTheme = wrappers.getOrPut(context) { SparseArray() }
        return byTheme.get(themeResId) ?: ContextThemeWrapper(context, themeResId).also { byTheme.put(themeResId, it) }
    }
}
