/*
 * Shows or hides a TextView as a banner that slides vertically. A null or blank message slides the
 * view up by its own height over 250 ms and then removes it from layout. A real message sets the
 * rounded dark background, an optional custom drawable state chosen by the pair's first value, and
 * the text. The view then waits for its next layout so that its height is known before it slides
 * in from above.
 */
package app.ui.text

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.layouts.R
import app.ui.state.CustomStateHost as CustomStateView
import androidx.appcompat.content.res.AppCompatResources

object AnimatedTextBinder {
    private const val ANIMATE_DURATION = 250L

    @JvmStatic
    fun bind(textView: TextView, state: Pair<Int, CharSequence?>?) {
        val context = textView.context

        // translationY is reset to 0 first, so the exit animation always starts from the resting
        // position.
        if (state == null || state.second.isNullOrBlank()) {
            textView.apply {
                translationY = 0f
                animate()
                    .translationY(-height.toFloat())
                    .setDuration(ANIMATE_DURATION)
                    .withEndAction {
                        hide(textView)
                    }
                    .start()
            }
        } else {
            textView.apply {
                background = AppCompatResources.getDrawable(context, R.drawable.shape_semi_transparent_dark_rounded_corners)

                // State 0 maps to state_primary and 1 to state_secondary. Any other value passes
                // an empty array.
                if (textView is CustomStateView) {
                    textView.customState = listOfNotNull(colorFor(state)).toIntArray()
                }

                text = state.second
                visibility = View.VISIBLE

                // The height is only reliable after layout, so the start offset is set in a
                // one-shot listener. The listener removes itself first, so later layouts do not
                // restart the slide-in.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        removeOnLayoutChangeListener(this)
                        translationY = -height.toFloat()
                        // With a translucent status bar the view slides in below it
                        val cutout = if (context is Activity) {
                            if ((context.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                                // Example: with the translucent-status flag set, the view comes to
                                // rest status_bar_height below its layout position. A non-Activity
                                // context gets 0.
                                context.resources.getDimension(R.dimen.status_bar_height)
                            } else {
                                0f
                            }
                        } else {
                            0f
                        }
                        animate()
                            .translationY(cutout + 0f)
                            .setDuration(ANIMATE_DURATION)
                            .start()
                    }
                })
            }
        }
    }

    private fun hide(view: TextView) {
        view.visibility = View.GONE
    }

    private fun colorFor(state: Pair<Int, CharSequence?>): Int? {
        return when (state.first) {
            0 -> R.attr.state_primary
            1 -> R.attr.state_secondary
            else -> null
        }
    }
}
