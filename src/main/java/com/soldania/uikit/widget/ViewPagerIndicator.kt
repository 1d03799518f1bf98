package com.soldania.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Step indicator view of the sign-up pages; their bindings hold it by this type.
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
