/*
 * Collapses and restores a MaterialButton's side margins and corner radius through one scale value
 * running from 0 to 1, and switches its bottom margin between zero and its original value. The
 * original margins and radius are read once, at construction, so the button must still have its
 * full values when this object is created. show and hide both go through applyVisibility. It
 * cancels any running animator, then sets scale either directly or through a ValueAnimator whose
 * frames feed the scale setter. That setter calls applyScale, which writes the scaled values back
 * to the button.
 */
package com.soldania.android.animation.button

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.google.android.material.button.MaterialButton
import kotlin.math.abs
import kotlin.math.roundToInt

class ButtonMarginAnimator(
    private val button: MaterialButton,
    private val duration: Long = 300
) {

    /**
     * Baseline values that scale multiplies; they are never refreshed, so later layout changes to
     * these margins are overwritten by the next applyScale.
     */
    private val startMargin =
        if (button.layoutParams is ViewGroup.MarginLayoutParams)
            (button.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        else 0

    private val endMargin =
        if (button.layoutParams is ViewGroup.MarginLayoutParams)
            (button.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        else 0

    private val originalBottomMargin =
        (button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    private val cornerRadius = button.cornerRadius

    /**
     * Every assignment, including each animation frame, rewrites the layout params and corner
     * radius.
     */
    private var scale = 1f
        set(value) {
            field = value
            applyScale()
        }

    private var runningAnimator: Animator? = null


    /**
     * Public API
     */
    fun show(animate: Boolean = true) {
        applyVisibility(
            show = true,
            animate = animate
        )
    }

    fun hide(animate: Boolean = true) {
        applyVisibility(
            show = false,
            animate = animate
        )
    }


    /**
     * Restores (show) or collapses (hide) the side margins and the corner radius.
     */
    private fun applyVisibility(
        show: Boolean,
        animate: Boolean
    ) {

        // A cancelled animator leaves scale at its last frame, so the new animation starts from
        // that partial value.
        runningAnimator?.cancel()

        // Unlike the fields above, this cast is unchecked: layout params that are not
        // MarginLayoutParams throw here.
        val layoutParams =
            button.layoutParams as ViewGroup.MarginLayoutParams

        // The bottom margin jumps at once and is not animated with the sides.
        layoutParams.bottomMargin =
            if (show) originalBottomMargin else 0

        button.layoutParams = layoutParams

        val target = if (show) 1f else 0f

        if (!animate) {

            scale = target

            return
        }

        val animator = ValueAnimator.ofFloat(scale, target).apply {

            // Duration is proportional to the distance left. For example, hiding from scale 0.4
            // with the 300 ms default takes 0.4 × 300 = 120 ms, and a call already at its target
            // gets 0 ms.
            duration = (abs(target - scale) * this@ButtonMarginAnimator.duration).toLong()

            interpolator = DecelerateInterpolator()

            addUpdateListener(::onAnimationUpdate)
        }

        runningAnimator = animator

        animator.start()
    }

    private fun onAnimationUpdate(
        animator: ValueAnimator
    ) {

        scale =
            animator.getAnimatedValue() as Float

    }

    private fun applyScale() {

        val params =
            button.layoutParams as ViewGroup.MarginLayoutParams

        params.marginStart =
            (startMargin * scale).roundToInt()

        params.marginEnd =
            (endMargin * scale).roundToInt()

        button.layoutParams = params

        // Example: an original radius of 16 at scale 0.5 gives 8.
        button.cornerRadius =
            (cornerRadius * scale).roundToInt()
    }
}
