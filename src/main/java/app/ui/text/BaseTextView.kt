package app.ui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * AppCompat text view taking the four-argument view constructor. AppCompatTextView has no
 * style-resource constructor, so a non-zero defStyleRes is applied as the text appearance.
 */
open class BaseTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (defStyleRes != 0) {
            TextViewCompat.setTextAppearance(this, defStyleRes)
        }
    }
}
