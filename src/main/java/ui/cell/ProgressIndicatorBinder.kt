/*
 * Row view holder that draws a ProgressCell as a bar plus a success image. bindItem turns total
 * and progress into an amount on a 0–100 scale. While the holder still has an animation pending,
 * it animates the bar through ProgressAnimations and may spin the image; otherwise it sets both
 * directly. Only the animator callbacks change the two flags, so once animationPending is cleared,
 * every later bind on this holder takes the static path.
 */
package ui.cell

import android.content.Context
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import app.helpers.ProgressAnimations
import app.layouts.AnimIds
import app.layouts.LayoutIds
import app.numbers.MathUtils
import app.ui.binding3.ProgressCardBinding
import app.ui.cells.ProgressCell
import ui.viewholder.BindingViewHolder
import ui.viewholder.NavigationStream
import ui.viewholder.RowViewHolder

class ProgressIndicatorBinder private constructor(binding: ProgressCardBinding) :
    RowViewHolder<ProgressCardBinding>(binding), NavigationStream {
    /**
     * Set through the first callback passed to ProgressAnimations; it prevents a second start when
     * the holder is rebound.
     */
    private var animationStarted = false
    /**
     * Cleared through the second callback; while it stays true and item.animate is set, binds use
     * the animated path.
     */
    private var animationPending = true
    /**
     * Loaded once per holder, on first use.
     */
    private val rotateAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            binding.root.context,
            AnimIds.rotate_infinite
        )
    }

    override fun ProgressCardBinding.bindItem(item: ProgressCell, position: Int) {
        val progressMax = 100
        // divider is 100/total rounded: total 4 gives 25, so progress 1 yields (4 - 1) * 25 = 75;
        // total 3 gives 33, so progress 0 yields 99.
        val divider = MathUtils.roundToInt(1.0f / item.total * progressMax)
        val progressAmount = (item.total - item.progress) * divider

        if (item.animate && animationPending) {
            // progress 0 shows the success image and spins it; otherwise the image is hidden and
            // its animation cleared.
            if (item.progress == 0) {
                binding.imgSuccess.visibility = View.VISIBLE
                binding.imgSuccess.startAnimation(rotateAnimation)
            } else {
                binding.imgSuccess.visibility = View.GONE
                binding.imgSuccess.clearAnimation()
            }

            // On this path the bar max is 1000, while the animator is built from the same
            // progressAmount.
            binding.progressBar.max = 1000
            val progressAnimator : ObjectAnimator = ProgressAnimations.createProgressAnimator(
                binding.progressBar,
                progressAmount,
                { setAnimationStarted() },
                { clearAnimationPending() })

            // Starts only when no earlier start was recorded and some remainder is left; with
            // progress equal to total, nothing animates.
            if (!animationStarted && (item.total - item.progress) > 0) {
                progressAnimator.start()
            }
        } else {
            binding.imgSuccess.visibility =
                if (item.progress == 0) View.VISIBLE else View.GONE
            // On the static path, the 0–100 amount is set directly.
            binding.progressBar.max = progressMax
            binding.progressBar.progress = progressAmount
        }

        bindByType(item)
        bindCommon(item, position)
    }

    private fun setAnimationStarted() {
        animationStarted = true
    }

    private fun clearAnimationPending() {
        animationPending = false
    }

    companion object ProgressIndicatorFactory : BindingViewHolder.Factory() {
        override fun getLayoutResId(): Int = LayoutIds.layout_progress_card

        override fun getViewType(): Int {
            return getLayoutResId()
        }

        override fun createViewHolder(parent: ViewGroup, context: Context): ProgressIndicatorBinder {
            val binding = DataBindingUtil.inflate<ProgressCardBinding>(
                LayoutInflater.from(context), getLayoutResId(), parent, false
            )
            return ProgressIndicatorBinder(binding)
        }
    }
}
