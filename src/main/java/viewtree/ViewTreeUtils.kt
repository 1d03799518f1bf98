package viewtree

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

/** Helpers for views of a screen's view tree. */
object ViewTreeUtils {
    /** Sets [item]'s tooltip text; a null item (not in the menu) is left alone. */
    @JvmStatic
    fun setTooltip(item: MenuItem?, text: CharSequence) {
        item?.let { MenuItemCompat.setTooltipText(it, text) }
    }
}
