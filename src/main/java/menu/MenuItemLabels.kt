package menu

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

/**
 * Labels of toolbar menu items.
 */
object MenuItemLabels {
    /** Gives [item] (when the menu has it) [label] as its title and its spoken description. */
    fun setLabel(item: MenuItem?, label: CharSequence) {
        item ?: return
        item.title = label
        MenuItemCompat.setContentDescription(item, label)
    }
}
