/*
 * General View adapters for clickability, accessibility text, margins, height, foreground toggling
 * and an animated slide in or out. The foreground toggle saves the removed drawable in tag
 * viewId31 and reads it back later. animateVisibility waits until the view is laid out, then
 * animates translationY, with makeVisible as the start action and hideIfFalse as the end action.
 */
@file:JvmName("ViewBindings")

package ui.binding2

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.layouts.ViewIds

fun View.setFocusability(clickEnable: Boolean?, enable: Boolean?) {
    // Null counts as false for both flags.
    isClickable = clickEnable == true
    isFocusable = enable == true
}

fun View.setContentDesc(text: CharSequence?) {
    contentDescription = text
}

fun View.setEndMargin(margin: Float) {
    // Views whose layout params don't support margins are left unchanged; the float is truncated,
    // e.g. 12.8 becomes 12, and reassigning layoutParams requests a new layout.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = margin.toInt()
        layoutParams = params
    }
}

fun View.setTopMargin(margin: Float) {
    // Follows the same rules as setEndMargin, applied to the top margin.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin.toInt()
        layoutParams = params
    }
}

fun View.setForegroundEnabled(enabled: Boolean) {
    if (!enabled) {
        // Remember the current foreground so it can be restored later
        setTag(ViewIds.viewId31, foreground)
        foreground = null
    } else {
        // The saved drawable is restored only when no foreground is set now; a missing or
        // non-Drawable tag leaves the foreground null.
        if (foreground == null) {
            val foregroundTag = getTag(ViewIds.viewId31)
            foreground = if (foregroundTag != null && foregroundTag is Drawable) {
                foregroundTag
            } else {
                null
            }
        }
    }
}

fun View.animateVisibility(visible: Boolean?, hideStyle: Boolean?, animate: Boolean?, duration: Long?) {
    // Without animation the result is (visible ?: hideStyle) != false: visible null with hideStyle
    // null or true gives VISIBLE, and visible false gives GONE.
    if (animate != true) {
        visibility = (if (visible ?: hideStyle != false) View.VISIBLE else View.GONE)
        return
    }

    if (!isLaidOut) {
        if (isLaidOut && !isLayoutRequested) {
            animateVisibility(visible, hideStyle, animate, duration)
        } else {
            // Before the first layout, the call is repeated on the next layout change; the
            // listener removes itself first, so it runs only once.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    animateVisibility(visible, hideStyle, animate, duration)
                }
            })
        }
        return
    }

    if (visible != null) {
        // true slides to translationY 0; false slides down by the view's own height and ends
        // INVISIBLE. Either way the view is made visible at the start, and the default duration is
        // 250 ms.
        animate()
            .translationY(if (visible) 0.0f else (height.toFloat()))
            .setDuration(duration ?: 250)
            .withStartAction { makeVisible(this) }
            .withEndAction { hideIfFalse(visible, this) }
            .start()
    } else {
        // A null visible jumps off-screen by the view's height and hides it without animating.
        translationY = height.toFloat()
        visibility = View.INVISIBLE
    }
}

private fun makeVisible(view: View) {
    if (view.visibility == View.VISIBLE) return

    view.visibility = View.VISIBLE
}

private fun hideIfFalse(flag: Boolean, view: View) {
    if (!flag) {
        view.visibility = View.INVISIBLE
    }
}

/**
 * Layout params must already exist; true gives MATCH_PARENT height, false gives WRAP_CONTENT.
 */
fun View.setFullHeight(fullHeight: Boolean) {
    val layoutParams = getLayoutParams()
    layoutParams.height = if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    setLayoutParams(layoutParams)
}
