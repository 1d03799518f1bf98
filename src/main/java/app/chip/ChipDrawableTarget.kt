package app.chip

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip

/**
 * Target that shows a loaded drawable as a [Chip]'s icon and runs it if it is animatable.
 */
class ChipDrawableTarget(chip: Chip) : CustomViewTarget<Chip, Drawable>(chip), Transition.ViewAdapter {

    /**
     * Holds only the animatable drawable currently shown; onStop and onStart stop and restart it.
     */
    private var animatable: Animatable? = null

    private fun startAnimation(drawable: Drawable?) {
        if (drawable is Animatable) {
            animatable = drawable
            drawable.start()
        } else {
            animatable = null
        }
    }

    private fun applyChipIcon(drawable: Drawable?) {
        (view as Chip).setChipIcon(drawable)
    }

    private fun applyIcon(drawable: Drawable?) {
        applyChipIcon(drawable)
        startAnimation(drawable)
    }

    override fun onStop() {
        animatable?.stop()
    }

    override fun onStart() {
        animatable?.start()
    }

    override fun onLoadFailed(placeholder: Drawable?) {
        applyIcon(null)
        setDrawable(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        setResourceDrawable(resource, transition)
    }

    /**
     * Stops the running drawable before applyIcon(null) drops the reference; otherwise it would
     * keep animating.
     */
    override fun onResourceCleared(error: Drawable?) {
        animatable?.stop()
        applyIcon(null)
        setDrawable(error)
    }

    fun setResourceDrawable(resource: Drawable, transition: Transition<in Drawable>?) {
        // If transition.transition returns true the icon is not set here; only the animation is tracked and
        // started.
        if (transition == null || !transition.transition(resource, this)) {
            applyIcon(resource)
        } else {
            startAnimation(resource)
        }
    }

    override fun getCurrentDrawable(): Drawable? = (view as Chip).chipIcon

    override fun setDrawable(drawable: Drawable?) {
        (view as Chip).setChipIcon(drawable)
    }
}
