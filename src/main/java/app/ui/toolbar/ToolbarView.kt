package app.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

/**
 * The toolbar the app's view inflater puts in place of every androidx Toolbar tag, so layouts get
 * Material's toolbar (themed navigation and menu icon tints).
 */
class ToolbarView(context: Context, attrs: AttributeSet?) : MaterialToolbar(context, attrs)
