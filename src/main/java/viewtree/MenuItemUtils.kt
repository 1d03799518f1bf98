package viewtree

import android.view.MenuItem
import androidx.core.view.MenuItemCompat

object MenuItemUtils {
    /** Gives a toolbar item its label: its title and the description read out for it. */
    @JvmStatic
    fun setLabel(item: MenuItem, label: CharSequence) {
        item.title = label
        MenuItemCompat.setContentDescription(item, label)
    }
}
