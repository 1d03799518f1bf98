/*
 * Swaps standard views for custom-state variants while layouts are inflated, on top of the
 * Material inflater. createTextView always returns a CustomStateTextView. createView maps tag
 * names to replacements and passes every other name to the parent inflater.
 */
package com.soldania.android.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.customstate.CustomStateCardView
import app.ui.customstate.CustomStateConstraintLayout
import app.ui.customstate.CustomStateFrameLayout
import app.ui.customstate.CustomStateLinearLayout
import app.ui.customstate.CustomStateTextView
import app.ui.toolbar.ToolbarView
import com.google.android.material.theme.MaterialComponentsViewInflater

@Keep
class SoldaniaViewInflater : MaterialComponentsViewInflater() {

    override fun createTextView(context: Context, attrs: AttributeSet?): AppCompatTextView {
        return CustomStateTextView(context, attrs)
    }

    /**
     * The first matching branch wins. A null name becomes empty through orEmpty, so it matches
     * none of the branches and falls to super. The "contains" checks match fully qualified names,
     * such as androidx.constraintlayout.widget.ConstraintLayout. The "==" checks match only the
     * exact string, so android.widget.FrameLayout would fall through to super.
     */
    override fun createView(context: Context, name: String?, attrs: AttributeSet?): View? {
        return when {
            name.orEmpty().contains("ConstraintLayout") -> CustomStateConstraintLayout(
                context,
                attrs
            )

            name.orEmpty() == "FrameLayout" -> CustomStateFrameLayout(context, attrs)
            name.orEmpty() == "LinearLayout" -> CustomStateLinearLayout(context, attrs)
            name.orEmpty().contains("MaterialCardView") -> CustomStateCardView(context, attrs)
            name.orEmpty() == "androidx.appcompat.widget.Toolbar" -> ToolbarView(context, attrs)
            // Turning off change animations stops the default animator from cross-fading an item
            // when it is rebound after a change. If the animator is not a SimpleItemAnimator, the
            // safe cast yields null and nothing is changed.
            name == "androidx.recyclerview.widget.RecyclerView" -> RecyclerView(
                context,
                attrs
            ).apply {
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }

            else -> super.createView(context, name, attrs)
        }
    }
}
