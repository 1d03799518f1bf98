/*
 * Swaps selected stock views for Iziwork subclasses while AppCompat and Material layouts are
 * inflated. Each tag name is checked in order and the first match wins; unmatched tags go to the
 * Material base inflater. RecyclerView stays the stock class but has its change animations turned
 * off.
 */
package com.soldania.uikit.inflater

import views.IziworkConstraintLayout
import views.IziworkFrameLayout
import views.IziworkLinearLayout
import views.IziworkMaterialCardView
import views.IziworkTextView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.theme.MaterialComponentsViewInflater
import toolbar.IziworkToolbar

@Keep
class SoldaniaViewInflater : MaterialComponentsViewInflater() {

    /**
     * Every tag the base inflater sends to createTextView becomes an IziworkTextView.
     */
    override fun createTextView(
        context: Context,
        attrs: AttributeSet?,
    ): AppCompatTextView = IziworkTextView(context, attrs)

    override fun createView(
        context: Context,
        name: String?,
        attrs: AttributeSet?,
    ): View? =
        when {
            // A case-sensitive substring match, so
            // "androidx.constraintlayout.widget.ConstraintLayout" matches, as does any other tag
            // containing that text.
            name.orEmpty().contains("ConstraintLayout", false) -> IziworkConstraintLayout(context, attrs)
            // An exact match, so only the bare "FrameLayout" tag is swapped;
            // "android.widget.FrameLayout" falls through to super.
            name.orEmpty() == "FrameLayout" -> IziworkFrameLayout(context, attrs)
            name.orEmpty() == "LinearLayout" -> IziworkLinearLayout(context, attrs)
            name.orEmpty().contains("MaterialCardView", false) -> IziworkMaterialCardView(context, attrs)
            // Only the fully qualified AppCompat toolbar tag matches; a bare "Toolbar" tag is left
            // to super.
            name.orEmpty() == "androidx.appcompat.widget.Toolbar" -> IziworkToolbar(context, attrs)
            // Disabling supportsChangeAnimations stops item-change updates from cross-fading
            // between old and new holders.
            name == "androidx.recyclerview.widget.RecyclerView" ->
                RecyclerView(context, attrs).apply {
                    (itemAnimator as? SimpleItemAnimator)
                        ?.supportsChangeAnimations = false
                }
            else ->
                super.createView(
                    context,
                    name,
                    attrs,
                )
        }
}
