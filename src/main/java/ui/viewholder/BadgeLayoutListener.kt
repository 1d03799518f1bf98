/*
 * Sets a badge's bounds against its anchor view on that view's next layout pass, then stops
 * listening.
 */
package ui.viewholder

import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

/**
 * Helper listener for badge attachment after layout.
 */
class BadgeLayoutListener(
    private val badge: BadgeDrawable,
    private val view: View
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, l: Int, t: Int, r: Int, b: Int,
        oldL: Int, oldT: Int, oldR: Int, oldB: Int
    ) {
        // Removed first so the bounds are set only once.
        v.removeOnLayoutChangeListener(this)
        BadgeUtils.setBadgeDrawableBounds(badge, view, null)
    }
}
