/*
 * Grows a rectangle in place by offset on every side; a negative offset shrinks it.
 */
package app.extensions

import android.graphics.RectF

fun RectF.inflate(offset: Float) {
    left -= offset
    top -= offset
    right += offset
    bottom += offset
}
