package extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Shows the button with [src] and [text], extended, for [duration] ms; then shrinks it and calls
 * [onEnd] once it has shrunk.
 */
fun ExtendedFloatingActionButton.animateShrink(
    @DrawableRes src: Int,
    @StringRes text: Int,
    duration: Long,
    onEnd: () -> Unit,
) {
    setIconResource(src)
    setText(text)
    show()
    extend()
    postDelayed({
        shrink(object : ExtendedFloatingActionButton.OnChangedCallback() {
            override fun onShrunken(extendedFab: ExtendedFloatingActionButton) {
                onEnd()
            }
        })
    }, duration)
}
