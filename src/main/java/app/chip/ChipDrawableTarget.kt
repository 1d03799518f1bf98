package app.chip

import U4.d_2
import V4.b_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.google.android.material.chip.Chip

/**
 * Target that shows a loaded drawable as a [Chip]'s icon and runs it if it is animatable.
 */
class ChipDrawableTarget(chip: Chip) : d_2(chip), b_2.a_2 {

    /**
     * Holds only the animatable drawable currently shown; b and c stop and restart it.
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
        (b as Chip).setChipIcon(drawable)
    }

    private fun applyIcon(drawable: Drawable?) {
        applyChipIcon(drawable)
        startAnimation(drawable)
    }

    override fun b() {
        animatable?.stop()
    }

    override fun c() {
        animatable?.start()
    }

    override fun l(placeholder: Drawable?) {
        applyIcon(null)
        setChipIcon2(placeholder)
    }

    override fun e(resource: Any?, transition: b_2?) {
        setResourceDrawable(resource as Drawable, transition)
    }

    /**
     * Stops the running drawable before applyIcon(null) drops the reference; otherwise it would
     * keep animating.
     */
    override fun o(error: Drawable?) {
        animatable?.stop()
        applyIcon(null)
        setChipIcon2(error)
    }

    fun setResourceDrawable(resource: Drawable, transition: b_2?) {
        // If transition.a returns true the icon is not set here; only the animation is tracked and
        // started.
        if (transition == null || !transition.a(resource, this)) {
            applyIcon(resource)
        } else {
            startAnimation(resource)
        }
    }

    fun setChipIcon2(drawable: Drawable?) {
        (b as Chip).setChipIcon(drawable)
    }
}
