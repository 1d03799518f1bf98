/*
 * Sets the toolbar title from binding; null is passed straight to Toolbar.title.
 */
@file:JvmName("ToolbarBindings")

package ui.binding2

import androidx.appcompat.widget.Toolbar

fun Toolbar.setTitleText(text: CharSequence?) {
    title = text
}
